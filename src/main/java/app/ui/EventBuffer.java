package app.ui;

import app.functions.UnaryFunction;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Pairs the overflow callback with an EventQueue built from the other constructor arguments.
 */
public final class EventBuffer implements ConsumerState {
    public final UnaryFunction onOverflow;
    public final EventQueue queue;

    public EventBuffer(int capacity, boolean allowOverflow, boolean replay, UnaryFunction transform, UnaryFunction onOverflow) {
        this.onOverflow = onOverflow;
        this.queue = new EventQueue(capacity, allowOverflow, replay, transform);
    }

    /**
     * Takes the queued events one by one, each event reaching one collector once, and then waits
     * for more.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return queue.consume(collector, continuation);
    }
}
