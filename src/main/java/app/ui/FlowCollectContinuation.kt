package app.ui

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration

class FlowCollectContinuation(
    private val flow: Flow<Any?>,
    private val interval: Duration,
    private val flag: Boolean
) {
    suspend operator fun invoke(scope: ProducerScope<List<Any?>>) {
        val mutex = Mutex()
        val items = ArrayList<Any?>()
        // The batching loop runs as a child of scope while this call collects the flow. items is
        // shared only under mutex.
        val batching = scope.launch {
            ChannelCollectContinuation(interval, mutex, items, flag, scope).invoke(this)
        }
        flow.collect { element ->
            mutex.withLock { items.add(element) }
        }
        // The source has ended: the batching loop stops, and the items it has not sent go out last.
        batching.cancel()
        mutex.withLock { if (items.isNotEmpty()) scope.send(items.toList()) }
    }
}
