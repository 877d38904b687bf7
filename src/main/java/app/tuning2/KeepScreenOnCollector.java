/*
 * A two-argument suspend lambda (value, continuation) used as a flow collector. invoke unboxes the
 * Boolean, and create copies it into a fresh instance bound to the given continuation.
 * invokeSuspend then applies that value to the owner fragment. Nothing in the body suspends, so
 * each emission is handled before invoke returns Unit.
 */
package app.tuning2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.ContextUtilsKt;

/**
 * Mirrors each boolean emission into the fragment's keep-screen-on setting.
 */
public final class KeepScreenOnCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this, before invokeSuspend reads it; the instance built by the constructor
     * alone keeps false.
     */
    public boolean enabled;
    public final TuningFragment owner;

    public KeepScreenOnCollector(TuningFragment owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        KeepScreenOnCollector collector = new KeepScreenOnCollector(owner, completion);
        // A null value would fail on unboxing here.
        collector.enabled = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        boolean booleanValue = (Boolean) value;
        Continuation completion = (Continuation) rawCompletion;
        KeepScreenOnCollector collector = (KeepScreenOnCollector) create(booleanValue, completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke always passes Unit, which is not a failure, so this throws only if resumed with a
        // failed result.
        ResultKt.throwOnFailure(result);
        boolean enabled = this.enabled;
        // True keeps the screen on and false releases it, following the latest emission.
        ContextUtilsKt.setKeepScreenOn(owner, enabled);
        return Unit.INSTANCE;
    }
}
