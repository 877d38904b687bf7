package app.ui;

import android.view.View;

import app.transition.ViewPoster;
import app.ui.feedback.ViewHelper;
import app.ui.snackbar.SnackbarHost;
import app.ui.snackbar.SnackbarView;
import app.util.Checks;

/**
 * When the snackbar's anchor detaches: with animation on and a positive Y, unanchors it and
 * restores its Y; otherwise looks for a new anchor.
 */
public final class AttachStateCallback implements View.OnAttachStateChangeListener {
    public final boolean animate;
    public final InsetsAttachHelper owner;
    public final View view;
    public final SnackbarHost holder;
    public final View anchor;

    public AttachStateCallback(View view, SnackbarHost holder, boolean animate, InsetsAttachHelper owner, View anchor) {
        this.view = view;
        this.holder = holder;
        this.animate = animate;
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // One-shot: it unregisters itself first, so later detaches do nothing.
        this.view.removeOnAttachStateChangeListener(this);
        SnackbarHost holder = this.holder;
        boolean laidOut = holder.view.isLaidOut();
        SnackbarView snackbarView = holder.view;
        float y;
        if (laidOut) {
            y = snackbarView.getY();
        } else {
            y = 0.0f;
        }
        boolean anchored = false;
        // A snackbar that was never laid out counts as Y 0 and always takes the reanchor path.
        if (y > 0.0f && animate) {
            holder.anchored = false;
            holder.setAnchorView(null);
            Checks.checkNotNullExpressionValue(snackbarView, "getView(...)");
            ViewPoster.post(snackbarView, new ViewYRunnable(snackbarView, y));
        } else {
            InsetsAttachHelper owner = this.owner;
            View anchorView = this.anchor;
            // The detached view is passed as the one to exclude, so the search cannot choose it
            // again.
            holder.setAnchorView(owner.findInsetsTarget(anchorView, view));
            holder.anchored = holder.getAnchorView() != null ? true : anchored;
            if (holder.getAnchorView() == null) {
                ViewHelper.setupSnackbarView(holder, anchorView);
            }
        }
    }
}
