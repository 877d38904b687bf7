/*
 * Suspend block, called with a lifecycle event, that clears the controller's selected note through
 * onNoteSelected(null, false). invoke builds a fresh copy through create, runs its body at once
 * and returns Unit; the event value is never read.
 */
package app.tuning2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResetSelectionJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TunerController controller;

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ResetSelectionJob(this.controller, cont);
    }

    @Override
    public final Object invoke(Object event, Object cont) {
        // The cast only satisfies create's parameter type; create discards the value.
        ResetSelectionJob job = (ResetSelectionJob) this.create((androidx.lifecycle.Lifecycle.Event) event, (Continuation) cont);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the selection is cleared.
        ResultKt.throwOnFailure(result);
        this.controller.onNoteSelected(null, false);
        return Unit.INSTANCE;
    }

    public ResetSelectionJob(TunerController controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }
}
