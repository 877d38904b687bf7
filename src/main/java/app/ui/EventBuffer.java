/*
 * A ConsumerState flow backed by an EventQueue. The constructor passes capacity, overflow, replay
 * and transform on to the queue and keeps onOverflow in this object.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Pairs the overflow callback with an EventQueue built from the other constructor arguments.
 */
public final class EventBuffer implements ConsumerState {
    public final Function1 onOverflow;
    public final EventQueue queue;

    public EventBuffer(int capacity, boolean allowOverflow, boolean replay, Function1 transform, Function1 onOverflow) {
        this.onOverflow = onOverflow;
        this.queue = new EventQueue(capacity, allowOverflow, replay, transform);
    }

    /**
     * Takes the queued events one by one, each event reaching one collector once, and then waits
     * for more.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // EventQueue.consume loops without end, so collect returns only through cancellation or an
        // exception thrown by the collector.
        return queue.consume(collector, continuation);
    }
}
