package app.ui;

import app.functions.Producer;
import app.snackbar.SnackbarHost;

/**
 * Pairs a snackbar host with the action bound to it.
 */
public final class ActionBinding {
    public final Producer action;
    public final SnackbarHost view;

    public ActionBinding(SnackbarHost view, Producer action) {
        this.action = action;
        this.view = view;
    }
}
