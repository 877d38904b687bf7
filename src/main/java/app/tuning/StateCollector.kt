package app.tuning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val source: Flow<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Every value from source reaches the collector, as Unit, through this wrapping emitter.
        val emitter = FlowCollector<Any?> { collector.emit(Unit) }
        source.collect(emitter)
    }
}
