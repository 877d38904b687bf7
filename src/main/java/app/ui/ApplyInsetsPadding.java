package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import app.base.BaseAction;
import app.functions.BinaryFunction;
import app.insets.Insets;
import app.transition.InsetsBuilder;
import app.transition.InsetsBuilder29;
import app.transition.InsetsBuilder30;
import app.transition.InsetsBuilderBase;
import app.transition.ViewChildIterator;
import app.transition.ViewUtils;
import app.transition.WindowInsetsCompat;
import app.ui.feedback.ViewHelper;
import app.util.Checks;

/**
 * Pads the view by the left and right insets, passes only the top and bottom insets to each child,
 * and stops the insets at this view.
 */
public final class ApplyInsetsPadding extends BaseAction implements BinaryFunction {
    public ApplyInsetsPadding(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        WindowInsetsCompat insetsCompat = (WindowInsetsCompat) obj2;
        Checks.checkNotNullParameter(insetsCompat, "windowInsets");
        Insets insets = insetsCompat.impl.getInsets(135);
        Checks.checkNotNullExpressionValue(insets, "getInsets(...)");
        Checks.checkNotNull(view);
        // Horizontal insets become padding; only the vertical ones are passed on to the children.
        ViewHelper.applyPaddingOffsets(view, insets.left, null, insets.right, null, 10);
        // Chooses the insets builder for the running SDK level: 30 and up, 29, or older.
        int sdkVersion = Build.VERSION.SDK_INT;
        InsetsBuilder builder;
        if (sdkVersion >= 30) {
            builder = new InsetsBuilder30(insetsCompat);
        } else if (sdkVersion >= 29) {
            builder = new InsetsBuilder29(insetsCompat);
        } else {
            builder = new InsetsBuilderBase(insetsCompat);
        }
        int bottom = insets.bottom;
        // Example: insets (12, 40, 8, 20) reach the children as (0, 40, 0, 20).
        builder.setInsets(135, Insets.of(0, insets.top, 0, bottom));
        WindowInsetsCompat build = builder.build();
        Checks.checkNotNullExpressionValue(build, "build(...)");
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null) {
            Iterator iterator = new ViewChildIterator(0, group);
            while (iterator.hasNext()) {
                ViewUtils.dispatchApplyInsets((View) iterator.next(), build);
            }
        }
        // Consumed, because the children already received their share above.
        WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
        Checks.checkNotNullExpressionValue(consumed, "CONSUMED");
        return consumed;
    }
}
