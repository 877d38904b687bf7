package app.ui;

import android.view.View;

import app.base.BaseAction;
import app.base.ValueRef;
import app.functions.BinaryFunction;
import app.insets.Insets;
import app.transition.WindowInsetsCompat;
import app.util.Checks;

/**
 * Calls onInsetsChanged with the insets of insetType only when they differ from those in
 * lastInsets; always returns the full insets.
 */
public final class InsetsPadding extends BaseAction implements BinaryFunction {
    public final ValueRef lastInsets;
    public final int insetType;
    public final BinaryFunction onInsetsChanged;

    public InsetsPadding(int i, ValueRef valueRef, BinaryFunction binaryFunction) {
        super(2);
        this.insetType = i;
        this.lastInsets = valueRef;
        this.onInsetsChanged = binaryFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        WindowInsetsCompat insetsCompat = (WindowInsetsCompat) obj2;
        Checks.checkNotNullParameter(view, "$this$onInsets");
        Checks.checkNotNullParameter(insetsCompat, "windowInsets");
        Insets insets = insetsCompat.impl.getInsets(this.insetType);
        Checks.checkNotNullExpressionValue(insets, "getInsets(...)");
        ValueRef valueRef = this.lastInsets;
        // Only notify when the insets of this type actually changed.
        if (!Checks.areEqual(insets, valueRef.value)) {
            this.onInsetsChanged.invoke(view, insets);
            // Stored after the callback, so if the callback throws, the old value stays and the
            // next pass notifies again.
            valueRef.value = insets;
        }
        return insetsCompat;
    }
}
