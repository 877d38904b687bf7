package app.ui;

import android.view.View;

import app.base.BaseAction;
import kotlin.Unit;
import app.functions.UnaryFunction;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarTimeouts;
import app.util.Checks;

/**
 * Index 0 adds or removes the holder's swipe listener with SwipeManager according to the Boolean
 * argument. Any other index dismisses the holder with code 3 when given a view.
 */
public final class SwipeDismissCallback extends BaseAction implements UnaryFunction {
    public final int index;
    public final Snackbar holder;

    public SwipeDismissCallback(Snackbar holder, int i) {
        super(1);
        this.index = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        Snackbar controller = this.holder;
        switch (i) {
            case 0: {
                // A null argument throws while unboxing.
                boolean enabled = (Boolean) obj;
                Checks.checkNotNullParameter(controller, "<this>");
                if (enabled) {
                    SnackbarTimeouts.pause(controller);
                    break;
                } else {
                    SnackbarTimeouts.restore(controller);
                    break;
                }
            }
            default:
                Checks.checkNotNullParameter((View) obj, "$this$swipeToDismissRelative");
                controller.dismiss();
                break;
        }
        return unit;
    }
}
