package app.ui;

/**
 * The activity's snackbar host, as ActivityComponent.getSnackbarHelper() returns it.
 */
public interface SnackbarHelper extends SnackbarController {
}
