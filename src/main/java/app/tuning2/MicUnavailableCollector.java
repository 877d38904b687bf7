package app.tuning2;

import core.UnitValue;
import coroutines.Completion;
import app.ui.feedback.ViewHelper;
import app.functions.BinaryFunction;
import kotlin.coroutines.intrinsics.CoroutineSuspended;
import lambdas.SuspendBlock;
import results.CoroutineResults;

/**
 * Each emission shows the mic-unavailable snackbar on the tuning screen's root view.
 */
public final class MicUnavailableCollector extends SuspendBlock implements BinaryFunction {
    public final TuningFragment fragment;

    public MicUnavailableCollector(TuningFragment fragment, Completion completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The emitted value is ignored; only the fact that an emission happened matters.
        return new MicUnavailableCollector(fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        MicUnavailableCollector collector = (MicUnavailableCollector) create((UnitValue) value, (Completion) rawCompletion);
        UnitValue unit = UnitValue.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any UI work.
        CoroutineResults.throwOnFailure(result);
        int defaultPosition = TuningFragment.DEFAULT_POSITION;
        ViewHelper.showSnackbar(fragment.getTuningComponent().screen.getRootView(), MicUnavailableSnackbar.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
