/*
 * Continuation frame for BufferingCollector.a: it keeps the float array and stage across
 * suspensions, records the resumed value, sets label's sign bit and calls a again with itself.
 */
package app.audio;

public final class StageContinuation extends l7.c_2 {
    public float[] floats;
    public Object result;
    public int label;
    public e8.j_2 stageResult;
    public BufferingCollector stage;
    public final BufferingCollector owner;

    public StageContinuation(BufferingCollector bufferingCollector, j7.e_2 continuation) {
        super(continuation);
        this.owner = bufferingCollector;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
