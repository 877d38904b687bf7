/*
 * Collects this source's channel while the lifecycle is at least state, and restarts collection
 * whenever it returns there.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun <T> EventSource<T>.repeatOnLifecycle(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend (T) -> Unit
) {
    val source = this
    lifecycle.repeatOnLifecycle(state) {
        (source as EventSourceImpl<T>).channel.collectEach { value ->
            block(value)
        }
    }
}
