/*
 * One-shot listener on a snackbar's current anchor. When that anchor leaves the window, the
 * snackbar either keeps its on-screen position or is re-anchored through InsetsAttachHelper.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AttachStateCallback implements View.OnAttachStateChangeListener {
    public final boolean animate;
    public final InsetsAttachHelper owner;
    public final View view;
    public final Snackbar holder;
    public final View anchor;

    public AttachStateCallback(View view, Snackbar holder, boolean animate, InsetsAttachHelper owner, View anchor) {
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
        // The listener removes itself first, so only one detach is handled even if the anchor
        // returns.
        this.view.removeOnAttachStateChangeListener(this);
        Snackbar holder = this.holder;
        // If the snackbar has not been laid out, its position is unknown, so y counts as 0 and the
        // re-anchor branch is taken.
        boolean laidOut = holder.getView().isLaidOut();
        View snackbarView = holder.getView();
        float y;
        if (laidOut) {
            y = snackbarView.getY();
        } else {
            y = 0.0f;
        }
        boolean anchored = false;
        // With animate set and a positive y, e.g. 1450f, the anchor is cleared and that y is
        // reapplied on a later loop pass.
        if (y > 0.0f && animate) {
            holder.setGestureInsetBottomIgnored(false);
            holder.setAnchorView(null);
            Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
            snackbarView.post(new ViewYRunnable(snackbarView, y));
        } else {
            InsetsAttachHelper owner = this.owner;
            View anchorView = this.anchor;
            // The detached view is passed as the anchor to exclude.
            holder.setAnchorView(owner.findInsetsTarget(anchorView, view));
            // anchored stays false, so the flag is true exactly when a new anchor was found.
            holder.setGestureInsetBottomIgnored(holder.getAnchorView() != null ? true : anchored);
            if (holder.getAnchorView() == null) {
                ViewHelper.setupSnackbarView(holder, anchorView);
            }
        }
    }
}
