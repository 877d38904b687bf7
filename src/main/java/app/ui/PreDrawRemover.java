/*
 * One-shot pre-draw listener that unregisters itself, cancels the pending frame and invalidates
 * the root view so that a new frame is requested.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class PreDrawRemover implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver observer;
    public final View root;

    public PreDrawRemover(ViewTreeObserver observer, ViewGroup root) {
        this.observer = observer;
        this.root = root;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver observer = this.observer;
        if (!observer.isAlive()) {
            observer = null;
        }
        View root = this.root;
        // A dead observer can't be used any more, so fall back to the view's current one.
        (observer == null ? root.getViewTreeObserver() : observer).removeOnPreDrawListener(this);
        View rootView = root.getRootView();
        if (rootView != null) {
            rootView.invalidate();
        }
        // Returning false cancels the draw that triggered this call; the invalidate above
        // schedules a replacement.
        return false;
    }
}
