/*
 * A no-argument function object for a settings action: invoking it finds the hosting activity from
 * the stored callbacks object, reaches the billing object through that activity's app component,
 * and passes it subId.
 */
package app.links;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.ui.ContextUtilsKt;

import kotlin.Unit;

import ru.dravalia.guitartuner.MainActivity;

/**
 * The settings card's "Subscribe to premium" action: opens the product sheet of the subscription,
 * where the user picks an offer.
 */
public final class SubscribeAction extends Lambda<Object> implements Function0<Object> {

  public final ComponentCallbacks host;
  public final int kind;
  public final String subId;

  public SubscribeAction(ComponentCallbacks host, int kind, String subId) {
    super(0);
    this.host = host;
    this.kind = kind;
    this.subId = subId;
  }

  @Override
  public final Object invoke() {
    // The result of findActivity is cast, so the host must belong to a MainActivity; any other
    // activity throws ClassCastException.
    MainActivity activity = (MainActivity) ContextUtilsKt.findActivity(this.host);
    activity.getAppComponent().getDetails().billing.unsubscribe(this.subId);
    return Unit.INSTANCE;
  }
}
