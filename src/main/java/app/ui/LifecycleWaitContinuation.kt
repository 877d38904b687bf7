/*
 * Suspends until lifecycle reaches minState, then runs block.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineScope

class LifecycleWaitContinuation(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val block: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 等待生命周期至少达到最小状态（DESTROYED 时抛出异常），然后执行 block
        lifecycle.withStateAtLeast(minState) { }
        // Calling block after the wait lets it suspend, though the state may change while it runs.
        block()
    }
}
