package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.callbacks.BooleanCallback;
import app.ui.callbacks.Callback;
import app.ui.feedback.ViewHelper;

/**
 * On every global layout, reports to callback whether view is shown, with force passed to
 * ViewHelper.isViewShown.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Callback callback;
    public final View view;
    public final boolean force;

    public GlobalLayoutCallback(BooleanCallback callback, View view, boolean force) {
        this.callback = callback;
        this.view = view;
        this.force = force;
    }

    @Override
    public final void onGlobalLayout() {
        Boolean visible = ViewHelper.isViewShown(view, force);
        ((BooleanCallback) callback).accept(visible);
    }
}
