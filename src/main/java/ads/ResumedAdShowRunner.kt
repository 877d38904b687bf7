/*
 * Limits queue collection to the RESUMED state. run suspends until the lifecycle is destroyed and
 * starts a new QueuedAdShowRunner on each resume.
 */
package ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ResumedAdShowRunner(
    private val activity: ComponentActivity,
) {

    suspend fun run() {
        // Restarts on each resume and is cancelled on pause, repeating the 300 ms wait.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            QueuedAdShowRunner(activity).run()
        }
    }
}
