/*
 * Runs a suspending action on the held activity in the caller's coroutine.
 */
package ads

import androidx.activity.ComponentActivity

class ScopedActionRunner(
    private val activity: ComponentActivity,
) {

    suspend fun run(action: suspend (ComponentActivity) -> Unit) {
        action(activity)
    }
}
