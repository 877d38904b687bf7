package app.tuning2;

import core.UnitValue;
import coroutines.Completion;
import app.ui.feedback.ViewHelper;
import app.functions.BinaryFunction;
import kotlin.coroutines.intrinsics.CoroutineSuspended;
import lambdas.SuspendBlock;
import results.CoroutineResults;

/**
 * Each emission opens a new SelectTuningDialog on the fragment.
 */
public final class PermissionRequestLauncher extends SuspendBlock implements BinaryFunction {
    public final TuningFragment fragment;

    public PermissionRequestLauncher(TuningFragment fragment, Completion completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The emitted value is ignored; a new instance is created per emission.
        return new PermissionRequestLauncher(fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        PermissionRequestLauncher launcher = (PermissionRequestLauncher) create((UnitValue) value, (Completion) rawCompletion);
        UnitValue unit = UnitValue.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        // A fresh dialog instance is built for every emission rather than reused.
        SelectTuningDialog dialog = new SelectTuningDialog();
        ViewHelper.showDialogFragment(fragment, dialog, true, 4);
        return UnitValue.INSTANCE;
    }
}
