/*
 * Carries an IterationOwner call across suspensions. The iterator, current owner, step and last
 * value are kept in fields between runs. On resume it stores the result and re-enters the owner's
 * invokeSuspend with null and this continuation.
 */
package app.links;

import app.flow.state.FlowStep;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratingContinuation extends ContinuationImpl {
    public Iterator<?> iterator;
    public int labelBits;
    public final IterationOwner owner;
    public IterationOwner current;
    public FlowStep step;
    public Object lastValue;
    public Object result;

    public IteratingContinuation(IterationOwner iterationOwner, Continuation c) {
        super(c);
        owner = iterationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return owner.invokeSuspend(null, this);
    }
}
