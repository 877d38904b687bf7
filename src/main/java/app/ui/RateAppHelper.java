package app.ui;

/**
 * The activity's snackbar host, as ActivityComponent.getRateApp() returns it.
 */
public interface RateAppHelper extends SnackbarController {
}
