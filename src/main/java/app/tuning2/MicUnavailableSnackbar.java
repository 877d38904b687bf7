/*
 * Shared single-argument function that sets a snackbar's text to the mic_not_available string
 * resource. It looks the string up through the snackbar's own context, so it needs no context of
 * its own.
 */
package app.tuning2;

import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.ee.R;
import com.google.android.material.snackbar.Snackbar;

public final class MicUnavailableSnackbar extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * One shared instance is enough because the function keeps no state; the arity of 1 matches
     * Function1.
     */
    public static final MicUnavailableSnackbar INSTANCE = new MicUnavailableSnackbar(1);

    @Override
    public final Object invoke(Object value) {
        // Any argument other than a Snackbar fails here with ClassCastException.
        Snackbar snackbar = (Snackbar) value;
        Intrinsics.checkNotNullParameter(snackbar, "$this$show");
        // getText returns a CharSequence, so any styling in the resource is kept.
        CharSequence text = snackbar.getContext().getText(R.string.mic_not_available);
        snackbar.setText(text);
        return Unit.INSTANCE;
    }

    public MicUnavailableSnackbar(int arity) {
        super(arity);
    }
}
