package app.links;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.internal.Intrinsics;
import app.functions.UnaryFunction;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;

import ru.ee.R;

public final class ShowPurchaseAction extends Lambda<Object> implements UnaryFunction {

  public ShowPurchaseAction(int duration, String message, FragmentActivity listener) {
    super(1);
    this.duration = duration;
    this.message = message;
    this.listener = listener;
  }

  /**
   * Sets the snackbar duration, replaces its message and adds a buy action bound to the listener.
   */
  @Override
  public final Object invoke(Object arg1) {
    Snackbar snackbarHost = (Snackbar)arg1;
    Intrinsics.checkNotNullParameter(snackbarHost, "$this$show");
    // The next line assumes child 0 of the view is a SnackbarContentLayout; any other layout
    // throws ClassCastException.
    snackbarHost.setDuration(this.duration);
    ((SnackbarContentLayout)((android.view.ViewGroup)snackbarHost.getView()).getChildAt(0)).getMessageView().setText(this.message);

    com.google.android.material.datepicker.BuyClickListener action = new com.google.android.material.datepicker.BuyClickListener(6, this.listener);
    CharSequence text = snackbarHost.getContext().getText(R.string.af_buy);
    snackbarHost.setAction(text, action);
    return Unit.INSTANCE;
  }

  public final int duration;
  public final String message;
  public final FragmentActivity listener;
}
