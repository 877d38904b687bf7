package app.ui;

/**
 * The activity's snackbar host (InsetsAttachHelper), as the tuning screen's component hands it out;
 * ViewHelper.showSnackbar takes it.
 */
public interface SnackbarController {
}
