/*
 * Feeds mode values from a flow into TuningController through ModeUpdater, but only while the
 * lifecycle is at least minState. flowWithLifecycle stops collecting the source when the lifecycle
 * drops below that state and starts again from the beginning when it returns.
 */
package app.tuning2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ModeStateCollector(
    private val source: Flow<Any?>,
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val controller: TuningController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow =
            source.flowWithLifecycle(lifecycle, minState)
        // collectLatest cancels an unfinished mode update once a newer value arrives.
        flow.collectLatest(ModeUpdater(null, controller) as suspend (Any?) -> Unit)
    }
}
