/*
 * Runs the given block once, passing this activity in as its argument.
 */
package app.consent

import androidx.activity.ComponentActivity

suspend fun ComponentActivity.collectScope(
    block: suspend (ComponentActivity) -> Unit
) {
    block(this)
}
