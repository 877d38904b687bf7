/*
 * Coroutine body that reduces a list of values to one Float estimate, or null. It derives a
 * central value from the list and keeps the entries that ClosePitchPredicate finds within 10 of
 * it. It then accepts the combined result of those entries only if the tally held in closeCount
 * reaches 49% of the list size. An empty list yields null at once.
 */
package app.audio;

import b8.y_2;

import java.util.List;

import app.transition.c1_2;
import kotlin.Unit;

public final class EstimatePitchContinuation extends l7.i_2 implements q7.p_2 {
    public final List values;

    public EstimatePitchContinuation(List list, j7.e_2 continuation) {
        super(2, continuation);
        this.values = list;
    }

    @Override
    public final Object n(Object scope, Object completion) {
        // Builds a fresh instance bound to the completion and runs its body at once with Unit.
        return ((EstimatePitchContinuation) l((y_2) scope, (j7.e_2) completion)).q(Unit.INSTANCE);
    }

    @Override
    public final j7.e_2 l(Object scope, j7.e_2 continuation) {
        return new EstimatePitchContinuation(this.values, continuation);
    }

    @Override
    public final Object q(Object result) {
        Double d;
        k7.a_2 coroutineSuspended = k7.a_2.COROUTINE_SUSPENDED;
        m2.a_2.E(result);
        List list = this.values;
        // An empty list returns before any division by its size.
        if (list.isEmpty()) {
            return null;
        }
        y7.i_2 predicate = y7.i_2.v;
        y7.c_2 pitches = new y7.c_2(new c1_2(1, (Iterable) list), false, predicate);
        double mean = y7.h_2.e0(pitches);
        r7.p_2 closeCount = new r7.p_2();
        y7.c_2 closePitches = new y7.c_2(pitches, true, new ClosePitchPredicate(mean));
        androidx.fragment.app.j_2 counter = new androidx.fragment.app.j_2(10, closeCount);
        double closeMean = y7.h_2.e0(new y7.e_2(closePitches, new y7.j_2(0, counter)));
        // accepted only if nearly half of the values lie close to the mean
        if ((float) closeCount.u / list.size() >= 0.49f) {
            // Worked example: with 10 values and a count of 5, 5/10 = 0.5 ≥ 0.49 accepts; a count
            // of 4 gives 0.4 and the result is null.
            d = new Double(closeMean);
        } else {
            d = null;
        }
        if (d != null) {
            // Narrowed from double to a boxed Float for the caller.
            return new Float((float) d.doubleValue());
        }
        return null;
    }
}
