/*
 * Resumes a suspended emit call. It stores the incoming result, flags the continuation as resumed,
 * and calls back into the collector with itself.
 */
package app.dialog;

import app.coroutines.CoroutineContinuation;
import app.flow.state.ValueCollector;

public final class ContinuationState extends CoroutineContinuation {

    public Object result;

    public int label;

    public final ValueCollector flow;

    public ContinuationState(ValueCollector flow, j7.e_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed rather than freshly created, so
        // the re-entered emit continues its state machine instead of starting over.
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
