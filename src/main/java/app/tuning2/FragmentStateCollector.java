package app.tuning2;

import core.UnitValue;
import coroutines.Completion;
import app.ui.feedback.ViewHelper;
import app.functions.BinaryFunction;
import kotlin.coroutines.intrinsics.CoroutineSuspended;
import lambdas.SuspendBlock;
import results.CoroutineResults;

/**
 * Each emission shows a snackbar on the tuning screen's root view, set up by a callback built from
 * the fragment.
 */
public final class FragmentStateCollector extends SuspendBlock implements BinaryFunction {
    public final TuningFragment fragment;

    public FragmentStateCollector(TuningFragment fragment, Completion completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The emitted value is ignored; a new instance is created per emission.
        return new FragmentStateCollector(fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        FragmentStateCollector collector = (FragmentStateCollector) create((UnitValue) value, (Completion) rawCompletion);
        UnitValue unit = UnitValue.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the snackbar is shown.
        CoroutineResults.throwOnFailure(result);
        int defaultPosition = TuningFragment.DEFAULT_POSITION;
        TuningFragment fragment = this.fragment;
        ViewHelper.showSnackbar(fragment.getTuningComponent().screen.getRootView(), new androidx.fragment.app.j_2(11, fragment));
        return UnitValue.INSTANCE;
    }
}
