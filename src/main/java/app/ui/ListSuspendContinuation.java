/*
 * Continuation for a suspending StepCollector.invokeSuspend. On resumption it stores the result,
 * sets the top bit of label and calls the owner again with itself. Its scope, items, state and
 * label fields are open for the owner to fill and read.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import app.coroutines.CoroutineContinuation;
import app.flow.state.StepCollector;
import app.sync.CoroutineState;
import java.util.List;

public final class ListSuspendContinuation extends CoroutineContinuation {
    public final StepCollector owner;
    public CoroutineState scope;
    public List items;
    public Object state;
    public int label;

    public ListSuspendContinuation(StepCollector _this, Continuation continuation) {
        super(continuation);
        this.owner = _this;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
