/*
 * Resumption state for a suspended PauseEventFilter.emit call: it keeps the last result and a
 * label, and on resume re-enters emit with a null value and itself.
 */
package app.tuning2;

import app.coroutines.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class ContinuationState extends CoroutineContinuation {

    public Object result;
    public int label;
    public final PauseEventFilter owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }

    public ContinuationState(PauseEventFilter owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }
}
