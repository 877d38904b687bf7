/*
 * Continuation frame for StepCollector.a: it stores the value the coroutine resumes with, sets the
 * sign bit of label to mark the frame as resumed, and calls a again with itself.
 */
package app.audio;

import app.flow.state.StepCollector;

public final class ProcessContinuation extends l7.c_2 {
    public e8.j_2 result2;
    public Object result;
    public int label;
    public final StepCollector processor;

    public ProcessContinuation(StepCollector stepCollector, j7.e_2 continuation) {
        super(continuation);
        this.processor = stepCollector;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.a(null, this);
    }
}
