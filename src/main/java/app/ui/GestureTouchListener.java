/*
 * Passes each touch event to a gesture detector that drives a SwipeDismissGestureListener, settles
 * the view itself when the detector leaves a release or cancel unhandled, and reports press state
 * through an optional callback: true on down, false on up or cancel.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;
import androidx.core.view.GestureDetectorCompat;
import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetectorCompat gestureDetector;
    public final SwipeDismissGestureListener gestureListener;
    public final Function1 onActiveChange;

    public GestureTouchListener(GestureDetectorCompat gestureDetector, SwipeDismissGestureListener gestureListener, Function1 onActiveChange) {
        this.gestureDetector = gestureDetector;
        this.gestureListener = gestureListener;
        this.onActiveChange = onActiveChange;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GestureDetectorCompat gestureDetector = this.gestureDetector;
        Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
        SwipeDismissGestureListener gestureListener = this.gestureListener;
        Intrinsics.checkNotNullParameter(gestureListener, "$gestureListener");
        // Because the listener's onDown returns true, the down event counts as consumed, and the
        // view keeps receiving the rest of the gesture.
        boolean consumed = gestureDetector.onTouchEvent(event);
        // An unhandled release or cancel settles the view back or out
        if (!consumed && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            // Velocity 0 falls into settle's slow branch, so the view slides out only if it is at
            // least 10dp off and past 70% of its width; otherwise it snaps back.
            gestureListener.settle(0.0F);
            consumed = true;
        }

        // Runs after any settle, and the callback receives false even when the detector handled
        // the release itself.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Function1 callback = this.onActiveChange;
                if (callback != null) {
                    callback.invoke(true);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                Function1 callback = this.onActiveChange;
                if (callback != null) {
                    callback.invoke(false);
                }
                break;
            }
        }

        return consumed;
    }
}
