/*
 * Snackbar callback whose index picks its job. Index 0 takes a Boolean and pauses the snackbar's
 * timeout when it is true or restores it when it is false; any other index takes a View and
 * dismisses the snackbar.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarTimeouts;
import kotlin.jvm.internal.Lambda;

public final class SwipeDismissCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int index;
    public final Snackbar holder;

    public SwipeDismissCallback(Snackbar holder, int index) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Snackbar controller = this.holder;
        switch (index) {
            case 0: {
                // Unboxing means a null argument throws NullPointerException before the snackbar
                // is touched.
                boolean enabled = (Boolean) argument;
                Intrinsics.checkNotNullParameter(controller, "<this>");
                if (enabled) {
                    SnackbarTimeouts.pause(controller);
                    break;
                } else {
                    SnackbarTimeouts.restore(controller);
                    break;
                }
            }
            default:
                // The view is only null-checked; the snackbar stored at construction is the one
                // dismissed.
                Intrinsics.checkNotNullParameter((View) argument, "$this$swipeToDismissRelative");
                controller.dismiss();
                break;
        }
        return unit;
    }
}
