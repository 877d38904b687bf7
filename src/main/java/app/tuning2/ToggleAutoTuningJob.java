/*
 * A two-argument suspend lambda (emission, continuation) meant as a flow collector. invoke clones
 * it through create with the new continuation and runs the body once per emission. Every emission
 * toggles, so an even number of emissions ends at the starting setting. For example, two emissions
 * switch auto tuning and then switch it back.
 */
package app.tuning2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.tuner2.TunerSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * On each Unit emission, calls toggleAutoTuning on the controller's repository. The repository
 * must be a TunerSettings, or the cast throws.
 */
public final class ToggleAutoTuningJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Every clone made by create shares this controller, and its repository is read only when the
     * body runs, once per emission.
     */
    public final TunerController controller;

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ToggleAutoTuningJob(this.controller, cont);
    }

    @Override
    public final Object invoke(Object unit, Object cont) {
        ToggleAutoTuningJob job = (ToggleAutoTuningJob) this.create((Unit) unit, (Continuation) cont);
        Unit result = Unit.INSTANCE;
        // toggleAutoTuning is a plain call here, so the body has finished before invoke
        // returns Unit.
        job.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((TunerSettings) this.controller.repository).toggleAutoTuning();
        return Unit.INSTANCE;
    }

    public ToggleAutoTuningJob(TunerController controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }
}
