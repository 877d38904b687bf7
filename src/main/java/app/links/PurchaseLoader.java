package app.links;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functions.BinaryFunction;
import app.ui.InsetsAttachHelper;
import app.ui.feedback.ViewHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

import ru.dravalia.guitartuner.MainActivity;

public final class PurchaseLoader extends SuspendLambda implements BinaryFunction {

  public PurchaseLoader(FragmentActivity activity, int duration, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.duration = duration;
  }

  /**
   * Builds a fresh instance per call that carries activity and duration, so one lambda serves any
   * number of ids.
   */
  @Override
  public final Continuation create(Object subscriptionId, Continuation completion) {
    PurchaseLoader loader = new PurchaseLoader(this.activity, this.duration, completion);
    loader.subscriptionId = subscriptionId;
    return loader;
  }

  @Override
  public final Object invoke(Object subscriptionId, Object completion) {
    PurchaseLoader loader = (PurchaseLoader)create(((String)subscriptionId), ((Continuation)completion));
    Unit result = Unit.INSTANCE;
    loader.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // The emitted id becomes the snackbar message text.
    String subscriptionId = (String)this.subscriptionId;
    FragmentActivity activity = this.activity;
    // The activity must be both a BillingProduct and a MainActivity, or a cast throws, and
    // rateAppProvider must supply an InsetsAttachHelper.
    ViewHelper.showSnackbar((InsetsAttachHelper)((MainActivity)(BillingProduct)activity).getAppComponent().rateAppProvider.getValue(), (new ShowPurchaseAction(this.duration, subscriptionId, activity)));
    return Unit.INSTANCE;
  }

  public Object subscriptionId;
  public final FragmentActivity activity;
  public final int duration;
}
