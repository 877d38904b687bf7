package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import app.intrinsics.Checks;
import app.math.MathUtils;
import app.snackbar.SnackbarHost;
import app.snackbar.SnackbarViewHolder;

public final class SwipeAlphaPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SnackbarHost owner;

    public SwipeAlphaPreDrawListener(SnackbarHost _this) {
        this.owner = _this;
    }

    /**
     * The view fades as it is dragged right: alpha = 1 - clamp(translationX / (0.7 * width), 0,
     * 1). With width 400, a translation of 140 gives alpha 0.5, and 280 or more gives 0. Leftward
     * drags keep alpha 1.
     */
    @Override
    public final boolean onPreDraw() {
        SnackbarViewHolder this_followTransitionWithAlpha = this.owner;
        Checks.checkNotNullParameter(this_followTransitionWithAlpha, "$this_followTransitionWithAlpha");
        View view = this_followTransitionWithAlpha.view;
        Boolean hasWidth = view.getWidth() > 0;
        Integer widthOrNull;
        // A view that has not been laid out stays opaque, which also avoids dividing by zero.
        if (!hasWidth.booleanValue()) {
            widthOrNull = null;
        } else {
            widthOrNull = view.getWidth();
        }

        Integer width = widthOrNull;
        if (width != null) {
            float widthf = width * 0.7F;
            this_followTransitionWithAlpha.view.setAlpha(1.0F - MathUtils.clamp((this_followTransitionWithAlpha.view.getTranslationX() - Float.valueOf(0.0F).floatValue()) / (Float.valueOf(widthf).floatValue() - Float.valueOf(0.0F).floatValue()), 0.0F, 1.0F));
        } else {
            this_followTransitionWithAlpha.view.setAlpha(1.0F);
        }

        // Returning true lets the frame draw.
        return true;
    }
}
