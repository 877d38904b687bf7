/*
 * Horizontal swipe-to-dismiss logic for one view. Scroll events move the view with the finger
 * within the allowed directions. A fling or release calls settle, which snaps the view back or
 * slides it out, and slideOut animates the view away and then hands it to onDismiss.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.math.MathKt;

public final class SwipeDismissGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static final int NONE = 0;

    public final View view;
    public final boolean canLeft;
    public final boolean canRight;
    public final Function1 onDismiss;

    public SwipeDismissGestureListener(View view, boolean canLeft, boolean canRight, SwipeDismissCallback onDismiss) {
        super();
        this.view = view;
        this.canLeft = canLeft;
        this.canRight = canRight;
        this.onDismiss = onDismiss;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Returning true makes the detector report the down event as handled, which
        // GestureTouchListener returns so the view keeps receiving the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        settle(velocityX);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        Boolean handled;
        if (e1 == null) {
            handled = null;
        } else {
            // Raw screen coordinates keep the offset measured from the touch-down point even while
            // the view moves. With canLeft false, a drag from x 100 to 40 clamps -60 to 0.
            this.view.setTranslationX(RangesKt.coerceIn(e2.getRawX() - e1.getRawX(),
                    this.canLeft ? Float.NEGATIVE_INFINITY : 0.0F,
                    this.canRight ? Float.POSITIVE_INFINITY : 0.0F));
            handled = true;
        }

        // Without a down event there is no origin, so the scroll is left unhandled.
        return handled != null ? handled : false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return this.view.performClick();
    }

    public final void settle(float velocityX) {
        View view = this.view;
        float offset = Math.abs(view.getTranslationX());
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Offsets below 10dp snap back
        if (offset < MathKt.roundToInt(10 * context.getResources().getDisplayMetrics().density)) {
            view.animate().translationX(0.0F);
        } else if (Math.abs(velocityX) < 100.0F) {
            // A slow release slides out only past 70% of the width, in the direction the offset
            // already points, which onScroll limited to the allowed sides. For example, width 1000
            // and translation -750 give 0.75, so the view slides left.
            if (this.view.getWidth() != 0 && Math.abs(this.view.getTranslationX()) / this.view.getWidth() > 0.7F) {
                this.slideOut(Math.signum(this.view.getTranslationX()));
            } else {
                view.animate().translationX(0.0F);
            }
        } else if ((velocityX <= 0.0F || this.canRight) && (velocityX >= 0.0F || this.canLeft)) {
            this.slideOut(velocityX);
        } else {
            view.animate().translationX(0.0F);
        }
    }

    public final void slideOut(float velocityX) {
        View view = this.view;
        ViewPropertyAnimator animator = view.animate();
        View rootView = view.getRootView();
        int slideDistance = 5000;
        if (rootView != null) {
            // The view slides by the root view's width, or by 5000 px when there is no root view,
            // over 200 ms, and then onDismiss receives the view.
            slideDistance = rootView.getWidth();
        }
        animator.translationXBy(slideDistance * Math.signum(velocityX))
                .setDuration(200L)
                .withEndAction(() -> this.onDismiss.invoke(view));
    }
}
