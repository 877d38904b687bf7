/*
 * Runs a KeepScreenOnJob each time the fragment's view lifecycle reaches STARTED, cancelling it
 * below that state; the call suspends until that lifecycle is destroyed.
 */
package app.tuning2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleLaunch(private val host: TuningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = host.viewLifecycleOwner.lifecycle
        val launcher = KeepScreenOnJob(host)
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, launcher)
    }
}
