package app.ui;

import android.view.View;

import app.base.BaseAction;
import app.core.Unit;
import app.functions.UnaryFunction;
import app.ui.snackbar.SnackbarController;
import app.ui.snackbar.SnackbarHost;
import app.ui.snackbar.SwipeListener;
import app.ui.snackbar.SwipeManager;
import app.util.Checks;

/**
 * Index 0 adds or removes the holder's swipe listener with SwipeManager according to the Boolean
 * argument. Any other index dismisses the holder with code 3 when given a view.
 */
public final class SwipeDismissCallback extends BaseAction implements UnaryFunction {
    public final int index;
    public final SnackbarHost holder;

    public SwipeDismissCallback(SnackbarHost holder, int i) {
        super(1);
        this.index = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        SnackbarController controller = this.holder;
        switch (i) {
            case 0: {
                // A null argument throws while unboxing.
                boolean enabled = (Boolean) obj;
                Checks.checkNotNullParameter(controller, "<this>");
                SwipeListener listener = controller.listener;
                if (enabled) {
                    SwipeManager.getInstance().add(listener);
                    break;
                } else {
                    SwipeManager.getInstance().remove(listener);
                    break;
                }
            }
            default:
                Checks.checkNotNullParameter((View) obj, "$this$swipeToDismissRelative");
                controller.dismiss(3);
                break;
        }
        return unit;
    }
}
