/*
 * Snackbar setup lambda that applies a duration and message fixed at construction and attaches a
 * buy action tied to the stored activity.
 */
package app.links;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;

import ru.ee.R;

public final class ShowPurchaseAction extends Lambda<Object> implements Function1<Object, Object> {

  public ShowPurchaseAction(int duration, String message, FragmentActivity activity) {
    super(1);
    this.duration = duration;
    this.message = message;
    this.activity = activity;
  }

  /**
   * Sets the snackbar duration, replaces its message and adds a buy action bound to the activity.
   */
  @Override
  public final Object invoke(Object arg) {
    // The argument must be a Snackbar; anything else throws ClassCastException, and null fails the
    // check below.
    Snackbar snackbar = (Snackbar)arg;
    Intrinsics.checkNotNullParameter(snackbar, "$this$show");
    snackbar.setDuration(this.duration);
    ((SnackbarContentLayout)((android.view.ViewGroup)snackbar.getView()).getChildAt(0)).getMessageView().setText(this.message);

    com.google.android.material.datepicker.BuyClickListener action = new com.google.android.material.datepicker.BuyClickListener(6, this.activity);
    // The action label is read from the snackbar's own context rather than from the activity.
    CharSequence text = snackbar.getContext().getText(R.string.af_buy);
    snackbar.setAction(text, action);
    return Unit.INSTANCE;
  }

  public final int duration;
  public final String message;
  public final FragmentActivity activity;
}
