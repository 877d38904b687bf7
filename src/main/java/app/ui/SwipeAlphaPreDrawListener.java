/*
 * Before each draw, fades a Snackbar according to how far it is dragged right, and returns true so
 * drawing proceeds.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import com.google.android.material.snackbar.Snackbar;

public final class SwipeAlphaPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Snackbar owner;

    public SwipeAlphaPreDrawListener(Snackbar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        Snackbar snackbar = this.owner;
        Intrinsics.checkNotNullParameter(snackbar, "$this_followTransitionWithAlpha");
        View view = snackbar.getView();
        Boolean hasWidth = view.getWidth() > 0;
        Integer widthOrNull;
        if (!hasWidth.booleanValue()) {
            widthOrNull = null;
        } else {
            widthOrNull = view.getWidth();
        }

        Integer width = widthOrNull;
        if (width != null) {
            float fadeWidth = width * 0.7F;
            // A width of 1000 gives a fadeWidth of 700: translationX 350 yields alpha 0.5, 700 or
            // more yields 0, and leftward (negative) offsets clamp to 0 and keep alpha at 1.
            view.setAlpha(1.0F - RangesKt.coerceIn(view.getTranslationX() / fadeWidth, 0.0F, 1.0F));
        } else {
            // A view of width 0, not yet laid out, stays fully opaque rather than dividing by
            // zero.
            view.setAlpha(1.0F);
        }

        return true;
    }
}
