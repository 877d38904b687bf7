/*
 * Continuation for a suspending RepeatingCollector.emit. Resuming stores the result, sets the top
 * bit of label and re-enters emit with a null value and itself; the stage field is open for the
 * owner to keep.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import app.coroutines.CoroutineContinuation;

public final class SuspendCallContinuation extends CoroutineContinuation {
    public final RepeatingCollector owner;
    public RepeatingCollector stage;
    public int label;

    public SuspendCallContinuation(RepeatingCollector _this, Continuation continuation) {
        super(continuation);
        this.owner = _this;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
