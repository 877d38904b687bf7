package app.tuning2;

import core.UnitValue;
import coroutines.Completion;
import app.functions.BinaryFunction;
import kotlin.coroutines.intrinsics.CoroutineSuspended;
import lambdas.SuspendBlock;
import results.CoroutineResults;
import ui.SharedSettingsHelper;

/**
 * Mirrors each boolean emission into the fragment's keep-screen-on setting.
 */
public final class ToneEnabledCollector extends SuspendBlock implements BinaryFunction {
    public boolean enabled;
    public final TuningFragment owner;

    public ToneEnabledCollector(TuningFragment owner, Completion completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        ToneEnabledCollector collector = new ToneEnabledCollector(owner, completion);
        // A null value would fail on unboxing here.
        collector.enabled = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        boolean booleanValue = (Boolean) value;
        Completion completion = (Completion) rawCompletion;
        ToneEnabledCollector collector = (ToneEnabledCollector) create(booleanValue, completion);
        UnitValue unit = UnitValue.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        boolean enabled = this.enabled;
        // True keeps the screen on and false releases it, following the latest emission.
        SharedSettingsHelper.setKeepScreenOn(owner, enabled);
        return UnitValue.INSTANCE;
    }
}
