/*
 * Carries a FlowStateCollector call across a suspension. On resume it records the result, sets the
 * sign bit of labelBits and re-enters the collector's invokeSuspend with a null value and this
 * continuation.
 */
package app.links;

import app.flow.state.FlowStateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public final FlowStateCollector delegate;

    public OfferContinuation(FlowStateCollector collector, Continuation c) {
        super(c);
        delegate = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return delegate.invokeSuspend(null, this);
    }
}
