/*
 * Coroutine body that shows a snackbar on the fragment's view with the mic-not-available text each
 * time it runs. It ignores the value it receives; MicUnavailableSnackbar supplies the text.
 */
package app.tuning2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MicUnavailableCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TuningFragment fragment;

    public MicUnavailableCollector(TuningFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MicUnavailableCollector(fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        // A fresh instance is made through create and run at once with Unit as the result, so this
        // body never suspends and always returns Unit.
        MicUnavailableCollector collector = (MicUnavailableCollector) create((Unit) value, (Continuation) rawCompletion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The fragment's view is read when the body runs, not when the collector is built.
        ViewHelper.showSnackbar(fragment.requireView(), MicUnavailableSnackbar.INSTANCE);
        return Unit.INSTANCE;
    }
}
