/*
 * Carries a FlowValueCollector call across a suspension. On resume it stores the result and
 * re-enters the collector with this object.
 */
package app.links;

import app.flow.state.FlowValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public final FlowValueCollector delegate;
    public int labelBits;
    public Object result;

    public DelegateContinuation(FlowValueCollector collector, Continuation c) {
        super(c);
        delegate = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the sign bit and keeps the low bits, so a labelBits of 2 becomes 0x80000002.
        labelBits |= Integer.MIN_VALUE;
        return delegate.invokeSuspend(null, this);
    }
}
