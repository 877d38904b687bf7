/*
 * Sets a view's y to a recorded value when run; the callers post it after clearing a snackbar's
 * anchor.
 */
package app.ui;

import android.view.View;

public final class ViewYRunnable implements Runnable {
    public final View view;
    public final float y;

    public ViewYRunnable(View view, float y) {
        this.view = view;
        this.y = y;
    }

    @Override
    public final void run() {
        view.setY(y);
    }
}
