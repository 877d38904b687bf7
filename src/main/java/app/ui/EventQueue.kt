/*
 * Keeps event data only in the ArrayDeque and uses the conflated channel purely as a wake-up. Many
 * wakes before one await therefore collapse into a single pass that drains everything buffered. A
 * wake left over after the buffer was emptied costs just one extra empty check before waiting
 * again.
 */
package app.ui

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The queue behind EventBuffer: ViewHelper.emit adds events to [buffer] under its lock and
 * wakes [signal]; [consume] hands them out in order until its collector is cancelled.
 */
class EventQueue(
    @JvmField val capacity: Int,
    @JvmField val allowOverflow: Boolean,
    @Suppress("UNUSED_PARAMETER") replay: Boolean,
    @Suppress("UNUSED_PARAMETER") transform: Function1<Any?, Any?>?,
) {
    @JvmField
    val buffer = ArrayDeque<Any?>()

    @JvmField
    val signal = Signal()

    suspend fun consume(collector: FlowCollector<Any?>) {
        while (true) {
            // The lock is released before emit, so a slow collector does not hold producers out.
            // NONE marks an empty buffer because null is a valid event.
            val next = synchronized(buffer) { if (buffer.isEmpty()) NONE else buffer.removeFirst() }
            if (next === NONE) signal.await() else collector.emit(next)
        }
    }

    /** A wake-up that is kept until the consumer looks for it, so none is lost. */
    class Signal {
        private val channel = Channel<Unit>(Channel.CONFLATED)

        fun wake() {
            channel.trySend(Unit)
        }

        suspend fun await() {
            channel.receive()
        }
    }

    private companion object {
        val NONE = Any()
    }
}
