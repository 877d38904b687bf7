/*
 * A suspend lambda used as the collector of a Unit stream. invoke runs the body of a per-emission
 * copy at once, and that body shows a snackbar configured by NoPermsSnackbar. Nothing inside
 * suspends, so each emission is fully handled before invoke returns Unit.
 */
package app.tuning2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Each emission shows a snackbar on the tuning screen's root view, set up by a callback built from
 * the fragment.
 */
public final class NoPermsSnackbarCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TuningFragment fragment;

    public NoPermsSnackbarCollector(TuningFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The emitted value is ignored; a new instance is created per emission.
        return new NoPermsSnackbarCollector(fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        // The cast requires Unit emissions: any other value throws ClassCastException, while null
        // passes and is then ignored by create.
        NoPermsSnackbarCollector collector = (NoPermsSnackbarCollector) create((Unit) value, (Continuation) rawCompletion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the snackbar is shown.
        ResultKt.throwOnFailure(result);
        TuningFragment fragment = this.fragment;
        // requireView throws IllegalStateException when the fragment has no view, so emissions
        // must arrive while its view exists.
        ViewHelper.showSnackbar(fragment.requireView(), new NoPermsSnackbar(fragment));
        return Unit.INSTANCE;
    }
}
