package app.tuning2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.databinding.SelectTuningBinding

/**
 * Collects [flow] while [lifecycle] is at least in [state] and hands the latest value to an
 * [UpdateTuningListJob].
 */
class LifecycleCollector(
    private val flow: Flow<Any?>,
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val dialog: SelectTuningDialog,
    private val binding: SelectTuningBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stops when the lifecycle drops below state and restarts from the flow when it
        // returns to state.
        val lifecycleFlow = flow.flowWithLifecycle(lifecycle, state)
        val collector = UpdateTuningListJob(null, dialog, binding) as suspend (Any?) -> Unit
        // A newer value cancels any update still running for the previous one.
        lifecycleFlow.collectLatest(collector)
    }
}
