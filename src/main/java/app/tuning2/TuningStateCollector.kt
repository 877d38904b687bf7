/*
 * Works like LifecycleStateCollector, but each value goes to one TuningTextUpdater built for the
 * controller, which is shared by every value while the lifecycle stays at or above minState; a
 * newer value cancels an update still running.
 */
package app.tuning2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class TuningStateCollector(
    private val source: Flow<Any?>,
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val controller: TuningController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow =
            source.flowWithLifecycle(lifecycle, minState)
        flow.collectLatest(TuningTextUpdater(null, controller) as suspend (Any?) -> Unit)
    }
}
