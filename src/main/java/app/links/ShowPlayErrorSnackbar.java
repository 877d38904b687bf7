/*
 * One-argument function applied to a Snackbar that replaces its message with the Google Play error
 * string.
 */
package app.links;

import android.view.ViewGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.ee.R;

public final class ShowPlayErrorSnackbar extends Lambda implements Function1 {
    public static final ShowPlayErrorSnackbar SHOW_PLAY_ERROR = new ShowPlayErrorSnackbar(1);

    public ShowPlayErrorSnackbar(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object arg) {
        Snackbar snackbar = (Snackbar) arg;
        Intrinsics.checkNotNullParameter(snackbar, "$this$show");
        // The message view is reached as child 0 of the snackbar's view, cast to
        // SnackbarContentLayout. If that child has another type, the cast throws
        // ClassCastException.
        CharSequence text = snackbar.getContext().getText(R.string.af_google_play_error);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText(text);
        return Unit.INSTANCE;
    }
}
