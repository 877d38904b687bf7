/*
 * Runs for each TuningMode passed through the mode flow in TunerController, before the mode
 * reaches modeState. It compares the new mode with the last mode stored on AdHelper. A switch into
 * AutoMode starts loading an interstitial. A switch from AutoMode to ManualMode shows one if it is
 * ready. The new mode is then stored for the next comparison.
 */
package app.tuning2;

import ads.Interstitials;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.tuning.AdHelper;

public final class ModeUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object mode;
    public final TunerController owner;

    public ModeUpdateCollector(TunerController owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object mode, Continuation completion) {
        ModeUpdateCollector collector = new ModeUpdateCollector(owner, completion);
        // create stores the emitted mode on the new instance; invokeSuspend later reads it from
        // there.
        collector.mode = mode;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object rawCompletion) {
        ModeUpdateCollector collector = (ModeUpdateCollector) create((TuningMode) value, (Continuation) rawCompletion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TuningMode mode = (TuningMode) this.mode;
        AdHelper adHelper = this.owner.adHelper;
        adHelper.getClass();
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The previous mode comes from adHelper, so a first emission with no stored mode counts as
        // not auto. For example, none to AutoMode loads an ad, AutoMode to ManualMode shows one,
        // and AutoMode to AutoMode does nothing.
        boolean wasAuto = adHelper.mode instanceof AutoMode;
        if (!wasAuto && mode instanceof AutoMode) {
            Interstitials.loadAd(adHelper);
        } else if (wasAuto && mode instanceof ManualMode) {
            Interstitials.showAdIfReady(adHelper);
        }
        // The mode is stored only after the decision, so the next emission compares against this
        // one.
        adHelper.mode = mode;
        return Unit.INSTANCE;
    }
}
