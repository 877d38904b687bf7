package app.ui;

/**
 * Implemented by InsetsAttachHelper, the snackbar host that attaches each snackbar to its anchor.
 */
public interface AttachCallback extends SnackbarHelper {
}
