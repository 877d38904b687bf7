/*
 * Insets listener step that reports the insets of one type to a callback only when they differ
 * from the last reported value, and passes the full insets on unchanged.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function2;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Lambda;

public final class InsetsPadding extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Shared holder of the last reported insets; it starts at null, so the first call always
     * reports.
     */
    public final Ref.ObjectRef lastInsets;
    public final int insetType;
    public final Function2 onInsetsChanged;

    public InsetsPadding(int insetType, Ref.ObjectRef lastInsets, Function2 onInsetsChanged) {
        super(2);
        this.insetType = insetType;
        this.lastInsets = lastInsets;
        this.onInsetsChanged = onInsetsChanged;
    }

    @Override
    public final Object invoke(Object target, Object windowInsets) {
        View view = (View) target;
        WindowInsetsCompat insetsCompat = (WindowInsetsCompat) windowInsets;
        Intrinsics.checkNotNullParameter(view, "$this$onInsets");
        Intrinsics.checkNotNullParameter(insetsCompat, "windowInsets");
        Insets insets = insetsCompat.getInsets(this.insetType);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        Ref.ObjectRef valueRef = this.lastInsets;
        // Only notify when the insets of this type actually changed.
        if (!Intrinsics.areEqual(insets, valueRef.element)) {
            this.onInsetsChanged.invoke(view, insets);
            // Stored only after the callback returns, so if the callback throws, the same insets
            // are reported again next time.
            valueRef.element = insets;
        }
        // The original insets are returned, so other inset types and child views still see them.
        return insetsCompat;
    }
}
