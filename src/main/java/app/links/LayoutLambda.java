/*
 * Two-argument function object whose kind picks the job. Kind 0 pads a view's bottom by the
 * system-bar inset, and any other kind inflates a layout into a parent. The two shared instances
 * cover both kinds, so callers need not allocate.
 */
package app.links;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.ui.feedback.ViewHelper;
import app.ui.insets.SystemInsets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutLambda extends Lambda<Object> implements Function2 {
    public static final LayoutLambda INFLATE_INSTANCE = new LayoutLambda(1);
    public static final LayoutLambda INSET_INSTANCE = new LayoutLambda(0);
    public final int kind;

    public LayoutLambda(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 0:
                View target = (View) obj;
                SystemInsets insets = (SystemInsets) obj1;
                Intrinsics.checkNotNullParameter(target, "$this$onInsetsFromSystemBars");
                Intrinsics.checkNotNullParameter(insets, "it");
                // Only the fourth padding slot gets a value, insets.bottom. For example, a 48 px
                // bar puts 48 there and null in the other three.
                ViewHelper.applyPaddingOffsets(target, null, null, null, Integer.valueOf(insets.bottom), 7);
                return Unit.INSTANCE;
            default:
                ViewGroup viewGroup = (ViewGroup) obj;
                int i = ((Number) obj1).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false, so the returned view gets the parent's layout params but
                // is not yet a child of parent.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…          false\n        )");
                return view;
        }
    }
}
