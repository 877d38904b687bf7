/*
 * The final transform of the settings screen's combined flow. Each emission of theme, purchase
 * state, consent flag and tuner settings creates a new step holding those four values. The step
 * runs PreferenceScreenBuilder against a fresh PreferenceListBuilder and returns the resulting row
 * list. The constructor without a completion builds the template instance given to combine, and
 * invoke copies it per emission.
 */
package app.dialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import app.links.OfferType;
import app.settings.theme.ThemeOption;
import subscriptions.SubscriptionKind;
import kotlin.Unit;
import app.settings.theme.PreferenceListBuilder;

import java.util.ArrayList;
import kotlin.ResultKt;

public final class PreferenceListCollector extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

    public final PreferenceGroup owner;

    /** The four combined values of this step: theme, purchase state, consent, tuning settings. */
    public Object theme, purchases, consent, tuning;

    public PreferenceListCollector(PreferenceGroup screen) {
        super(5,  null);
        this.owner = screen;
    }

    /** One step of the combined flow, resuming completion. */
    public PreferenceListCollector(PreferenceGroup screen, Continuation completion) {
        super(5, completion);
        this.owner = screen;
    }

    @Override
    public final Object invoke(Object theme, Object purchases, Object consent, Object tuning, Object completion) {
        // A new step per call keeps the captured values of overlapping emissions apart. The body
        // runs straight away, with no suspension point.
        PreferenceListCollector step = new PreferenceListCollector(owner, (Continuation) completion);
        step.theme = theme;
        step.purchases = purchases;
        step.consent = consent;
        step.tuning = tuning;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    /** The subscription card's state: none known yet or a one-time purchase owned gives no card. */
    static SubscriptionKind subscriptionKind(Object offer) {
        // Mapping is by identity: None gives NOT_SUBSCRIBED, Premium gives SUBSCRIBED, and any
        // other value, including null, gives UNAVAILABLE.
        if (offer == OfferType.None) return SubscriptionKind.NOT_SUBSCRIBED;
        if (offer == OfferType.Premium) return SubscriptionKind.SUBSCRIBED;
        return SubscriptionKind.UNAVAILABLE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return buildRows(result);
    }

    public final Object buildRows(Object result) {
        // A failed result is rethrown before any rows are built.
        ResultKt.throwOnFailure(result);

        PreferenceScreenBuilder builder = new PreferenceScreenBuilder(
                owner,
                subscriptionKind(purchases),
                (ThemeOption) theme,
                (TuningSettings) tuning,
                Boolean.TRUE.equals(consent)
        );

        // Every emission gets its own list, so a list already handed downstream is never mutated
        // afterwards.
        ArrayList list = new ArrayList();
        PreferenceListBuilder scope = new PreferenceListBuilder(list);
        builder.invoke(scope);

        return list;
    }

}
