/*
 * Coroutine body that takes one float volume and passes it, boxed as a Float, to w on the target.
 * l builds a new instance per value and stores the volume in it, and n runs that instance at once
 * and always returns Unit.
 */
package app.audio;

import kotlin.Unit;
public final class VolumeContinuation extends l7.i_2 implements q7.p_2 {
    public float volume;
    public final d8.r_2 target;

    public VolumeContinuation(d8.r_2 target, j7.e_2 continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Object n(Object value, Object completion) {
        VolumeContinuation volumeContinuation = (VolumeContinuation) l(((Number) value).floatValue(), (j7.e_2) completion);
        Unit unit = Unit.INSTANCE;
        volumeContinuation.q(unit);
        return unit;
    }

    @Override
    public final j7.e_2 l(Object value, j7.e_2 continuation) {
        VolumeContinuation volumeContinuation = new VolumeContinuation(this.target, continuation);
        volumeContinuation.volume = ((Number) value).floatValue();
        return volumeContinuation;
    }

    @Override
    public final Object q(Object result) {
        k7.a_2 coroutineSuspended = k7.a_2.COROUTINE_SUSPENDED;
        m2.a_2.E(result);
        ((d8.q_2) this.target).w(new Float(this.volume));
        return Unit.INSTANCE;
    }
}
