package app.tuning2;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.base.BaseAction;
import checks.Checks;
import core.UnitValue;
import app.functions.UnaryFunction;
import ru.ee.R;
import snackbar.MessageSnackbar;
import snackbar.SnackbarHost;

/**
 * Shared callback that sets the snackbar text to the mic-unavailable string and returns Unit.
 */
public final class MicUnavailableSnackbar extends BaseAction implements UnaryFunction {
    public static final MicUnavailableSnackbar INSTANCE = new MicUnavailableSnackbar(1);

    @Override
    public final Object invoke(Object value) {
        // Any argument other than a MessageSnackbar fails here with ClassCastException.
        SnackbarHost host = (MessageSnackbar) value;
        Checks.checkNotNullParameter(host, "$this$show");
        CharSequence text = host.context.getText(R.string.mic_not_available);
        ((SnackbarContentLayout) host.view.getChildAt(0)).getMessageView().setText(text);
        return UnitValue.INSTANCE;
    }

    public MicUnavailableSnackbar(int arity) {
        super(arity);
    }
}
