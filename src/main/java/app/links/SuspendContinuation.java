/*
 * Carries a FlowOperations.execute call across a suspension with no owner object. On resume it
 * stores the result, sets the sign bit of labelBits and calls execute with two nulls and this
 * continuation.
 */
package app.links;

import app.flow.state.FlowOperations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;

    public SuspendContinuation(Continuation c) {
        super(c);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return FlowOperations.execute(null, null, this);
    }
}
