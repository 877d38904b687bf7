/*
 * Splits window insets of mask 135 between a view and its children: left and right become the
 * view's padding, top and bottom are forwarded to each direct child, and the insets are then
 * reported as consumed.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.WindowInsetsCompat;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.internal.Lambda;

public final class ApplyInsetsPadding extends Lambda<Object> implements Function2<Object, Object, Object> {
    public ApplyInsetsPadding(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object target, Object windowInsets) {
        View view = (View) target;
        WindowInsetsCompat insetsCompat = (WindowInsetsCompat) windowInsets;
        Intrinsics.checkNotNullParameter(insetsCompat, "windowInsets");
        Insets insets = insetsCompat.getInsets(135);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        Intrinsics.checkNotNull(view);
        // Horizontal insets become padding; only the vertical ones are passed on to the children.
        ViewHelper.applyPaddingOffsets(view, insets.left, null, insets.right, null, 10);
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insetsCompat);
        int bottom = insets.bottom;
        // Children receive the same mask with left and right zeroed, so insets (16, 48, 16, 24)
        // reach them as (0, 48, 0, 24).
        builder.setInsets(135, Insets.of(0, insets.top, 0, bottom));
        WindowInsetsCompat childInsets = builder.build();
        Intrinsics.checkNotNullExpressionValue(childInsets, "build(...)");
        ViewGroup group;
        // Only a ViewGroup has children to forward to, so for any other view the forwarding step
        // is skipped.
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null) {
            Iterator iterator = ViewGroupKt.iterator(group);
            while (iterator.hasNext()) {
                // Each direct child gets the reduced insets in its own dispatch.
                ViewCompat.dispatchApplyWindowInsets((View) iterator.next(), childInsets);
            }
        }
        // Returning CONSUMED keeps the original, unreduced insets from being passed down again
        // after the children were served above.
        WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
        Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
        return consumed;
    }
}
