// Reaches SnackbarManager's package-private timeout calls for a shown snackbar.
package com.google.android.material.snackbar;

/**
 * Pauses a snackbar's dismiss timeout while it is touched and restores it on release.
 */
public final class SnackbarTimeouts {
    private SnackbarTimeouts() {
    }

    /**
     * SnackbarManager finds the timeout by the bar's manager callback, so restore must get the
     * same bar.
     */
    public static void pause(BaseTransientBottomBar<?> bar) {
        SnackbarManager.getInstance().pauseTimeout(bar.managerCallback);
    }

    /**
     * Pair with pause on release, so the bar's dismiss timeout runs again.
     */
    public static void restore(BaseTransientBottomBar<?> bar) {
        SnackbarManager.getInstance().restoreTimeoutIfPaused(bar.managerCallback);
    }
}
