/*
 * A two-argument suspend lambda that turns an emitted message into a purchase snackbar. Each
 * invoke builds a fresh instance carrying the message, runs its body at once and returns Unit,
 * since the body never suspends. The body reaches the snackbar helper through the activity's app
 * component and shows a ShowPurchaseAction built from the duration, the message and the activity.
 */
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

public final class BuyMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * The constructor leaves message unset; only create fills it.
   */
  public BuyMessageCollector(FragmentActivity activity, int duration, Continuation continuation) {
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
    BuyMessageCollector collector = new BuyMessageCollector(this.activity, this.duration, completion);
    collector.message = message;
    return collector;
  }

  @Override
  public final Object invoke(Object message, Object completion) {
    // The message must be a String, or this cast throws before anything is shown.
    BuyMessageCollector collector = (BuyMessageCollector)create(((String)message), ((Continuation)completion));
    Unit result = Unit.INSTANCE;
    // The body's return value is dropped, while its exceptions propagate to the caller of invoke.
    collector.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // The emitted message becomes the snackbar's text.
    String message = (String)this.message;
    FragmentActivity activity = this.activity;
    // The activity must be both a BillingProduct and a MainActivity, or a cast throws, and
    // snackbarHelperProvider must supply an InsetsAttachHelper.
    ViewHelper.showSnackbar((InsetsAttachHelper)((MainActivity)(BillingProduct)activity).getAppComponent().snackbarHelperProvider.getValue(), (new ShowPurchaseAction(this.duration, message, activity)));
    return Unit.INSTANCE;
  }

  public Object message;
  public final FragmentActivity activity;
  public final int duration;
}
