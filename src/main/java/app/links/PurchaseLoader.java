package app.links;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ui.InsetsAttachHelper;
import app.ui.feedback.ViewHelper;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.ResultKt;

import ru.dravalia.guitartuner.MainActivity;

public final class PurchaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {

  public PurchaseLoader(FragmentActivity activity, int duration, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.duration = duration;
  }

  /**
   * Builds a fresh instance per call that carries activity and duration, so one lambda serves any
   * number of messages.
   */
  @Override
  public final Continuation create(Object message, Continuation completion) {
    PurchaseLoader loader = new PurchaseLoader(this.activity, this.duration, completion);
    loader.message = message;
    return loader;
  }

  @Override
  public final Object invoke(Object message, Object completion) {
    PurchaseLoader loader = (PurchaseLoader)create(((String)message), ((Continuation)completion));
    Unit result = Unit.INSTANCE;
    loader.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // The emitted message becomes the snackbar's text.
    String message = (String)this.message;
    FragmentActivity activity = this.activity;
    // The activity must be both a BillingProduct and a MainActivity, or a cast throws, and
    // rateAppProvider must supply an InsetsAttachHelper.
    ViewHelper.showSnackbar((InsetsAttachHelper)((MainActivity)(BillingProduct)activity).getAppComponent().rateAppProvider.getValue(), (new ShowPurchaseAction(this.duration, message, activity)));
    return Unit.INSTANCE;
  }

  public Object message;
  public final FragmentActivity activity;
  public final int duration;
}
