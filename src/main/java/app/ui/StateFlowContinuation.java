/*
 * Continuation for a suspending StateFlowImpl.collect. On resumption it records the result, sets
 * the top bit of label and calls collect again with a null collector and itself. The collector,
 * flow, pendingValue, scope and label fields are open for the owner to keep.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import app.coroutines.CoroutineContinuation;
import kotlin.jvm.functions.Function2;
import app.sync.CoroutineState;

public final class StateFlowContinuation extends CoroutineContinuation {
    public final StateFlowImpl owner;
    public CoroutineState scope;
    public Function2 collector;
    public StateFlowImpl flow;
    public Object pendingValue;
    public int label;

    public StateFlowContinuation(StateFlowImpl _this, Continuation continuation) {
        super(continuation);
        this.owner = _this;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
