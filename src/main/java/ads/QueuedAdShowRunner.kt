/*
 * Waits 300 ms, then collects MainActivity's show queue and runs each queued action with
 * ScopedActionRunner. If the activity is not a MainActivity, the cast throws.
 */
package ads

import androidx.activity.ComponentActivity
import kotlinx.coroutines.delay
import ru.dravalia.guitartuner.MainActivity

class QueuedAdShowRunner(
    private val activity: ComponentActivity,
) {

    suspend fun run() {
        // If the scope is cancelled during this pause, the show queue is never collected.
        delay(300)
        (activity as MainActivity).adsComponent().state.showQueue().run { delegate.collect(ScopedActionRunner(activity)::run) }
    }
}
