/*
 * Carries a FlowValueCollector call across a suspension. On resume it saves the result, sets the
 * sign bit of labelBits and re-enters the collector's invokeSuspend with null and this
 * continuation.
 */
package app.links;

import app.flow.state.FlowValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {
    public final FlowValueCollector delegate;
    public int labelBits;
    public Object result;

    public SubscriptionContinuation(FlowValueCollector collector, Continuation c) {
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
