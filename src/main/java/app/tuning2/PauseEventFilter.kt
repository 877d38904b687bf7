package app.tuning2

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes only [Lifecycle.Event.ON_PAUSE] on to [downstream].
 */
class PauseEventFilter(
    private val downstream: FlowCollector<Lifecycle.Event>,
) : FlowCollector<Lifecycle.Event> {

    override suspend fun emit(value: Lifecycle.Event) {
        // Every other event is dropped without reaching downstream.
        if (value == Lifecycle.Event.ON_PAUSE) {
            downstream.emit(value)
        }
    }
}
