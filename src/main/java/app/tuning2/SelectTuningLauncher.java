/*
 * Used as the collector of a Unit flow. invoke runs the body of a per-emission copy straight away,
 * and that body puts a SelectTuningDialog over the fragment through ViewHelper.showDialogFragment.
 * The body has no suspension point, so each emission's dialog request is made before invoke
 * returns.
 */
package app.tuning2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Each emission opens a new SelectTuningDialog on the fragment.
 */
public final class SelectTuningLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TuningFragment fragment;

    public SelectTuningLauncher(TuningFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The emitted value is ignored; a new instance is created per emission.
        return new SelectTuningLauncher(fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        // A non-Unit emission fails this cast with ClassCastException.
        SelectTuningLauncher launcher = (SelectTuningLauncher) create((Unit) value, (Continuation) rawCompletion);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A fresh dialog instance is built for every emission rather than reused.
        SelectTuningDialog dialog = new SelectTuningDialog();
        ViewHelper.showDialogFragment(fragment, dialog, true, 4);
        return Unit.INSTANCE;
    }
}
