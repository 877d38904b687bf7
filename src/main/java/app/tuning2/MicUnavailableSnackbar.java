package app.tuning2;

import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.functions.UnaryFunction;
import ru.ee.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shared callback that sets the snackbar text to the mic-unavailable string and returns Unit.
 */
public final class MicUnavailableSnackbar extends Lambda<Object> implements UnaryFunction {
    public static final MicUnavailableSnackbar INSTANCE = new MicUnavailableSnackbar(1);

    @Override
    public final Object invoke(Object value) {
        // Any argument other than a Snackbar fails here with ClassCastException.
        Snackbar snackbar = (Snackbar) value;
        Intrinsics.checkNotNullParameter(snackbar, "$this$show");
        CharSequence text = snackbar.getContext().getText(R.string.mic_not_available);
        snackbar.setText(text);
        return Unit.INSTANCE;
    }

    public MicUnavailableSnackbar(int arity) {
        super(arity);
    }
}
