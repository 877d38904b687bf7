/*
 * On every global layout pass, sends into a channel whether the view is currently shown, according
 * to ViewHelper.isViewShown with the force flag.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.channels.SendChannel;
import app.ui.feedback.ViewHelper;

public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SendChannel callback;
    public final View view;
    public final boolean force;

    public GlobalLayoutCallback(SendChannel callback, View view, boolean force) {
        this.callback = callback;
        this.view = view;
        this.force = force;
    }

    @Override
    public final void onGlobalLayout() {
        Boolean visible = ViewHelper.isViewShown(view, force);
        // trySend never suspends; if the channel cannot take the value, the value is dropped and
        // the result is ignored.
        callback.trySend(visible);
    }
}
