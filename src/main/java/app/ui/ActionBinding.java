/*
 * Runs a stored zero-argument callback when the Snackbar it is registered on is dismissed,
 * whatever the dismiss event, so timeout, swipe and action dismissals all trigger it.
 */
package app.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function0;

public final class ActionBinding extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final Function0 action;
    public final Snackbar view;

    public ActionBinding(Snackbar view, Function0 action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        action.invoke();
    }
}
