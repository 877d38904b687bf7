/*
 * Starts the consent flow anew on each resume, cancelling it when the activity leaves RESUMED.
 */
package app.consent

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ComponentActivity.launchOnResumed() {
    // Each new resume restarts the 300 ms delay inside launchConsentFlow.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launchConsentFlow()
    }
}
