package app.tuning2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import store.TuningStore

/**
 * Collects [flow] while [lifecycle] is at least in [state] and hands the latest value to an
 * [UpdateTuningListJob].
 */
class LifecycleCollector(
    private val flow: Flow<Any?>,
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val action: SelectTuningDialog,
    private val store: TuningStore,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection stops when the lifecycle drops below state and restarts from the flow when it
        // returns to state.
        val lifecycleFlow = flow.flowWithLifecycle(lifecycle, state)
        val collector = UpdateTuningListJob(action = action, store = store)
        // A newer value cancels any update still running for the previous one.
        lifecycleFlow.collectLatest { value -> collector(value) }
    }
}
