/*
 * Runs a suspend block on each value of a flow, but only while the lifecycle is at least minState;
 * collectLatest cancels a block still running when a newer value arrives.
 */
package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class LifecycleStateCollector(
    private val source: Flow<Any?>,
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val block: suspend (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow =
            source.flowWithLifecycle(lifecycle, minState)
        flow.collectLatest(block)
    }
}
