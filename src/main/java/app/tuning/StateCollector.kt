package app.tuning

import app.flow.state.m0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val source: Flow<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Every value from source reaches the collector through this wrapping emitter.
        val emitter = m0_2(collector, 1)
        source.collect(emitter)
    }
}
