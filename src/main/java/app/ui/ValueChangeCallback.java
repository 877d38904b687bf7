package app.ui;

import app.base.BaseAction;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import app.intrinsics.Checks;
import kotlin.Unit;

public final class ValueChangeCallback extends BaseAction implements BinaryFunction {
    public final int mode;
    public final UnaryFunction callback;

    public ValueChangeCallback(int mode, UnaryFunction callback) {
        super(2);
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object oldValue, Object newValue) {
        switch (this.mode) {
            // Mode 0 forwards the new value only when it differs from the old one.
            case 0:
                if (!Checks.areEqual(oldValue, newValue)) {
                    this.callback.invoke(newValue);
                }
                return Unit.INSTANCE;
            // Other modes reject null values and return whether the extracted keys of both values
            // are equal.
            default:
                Checks.checkNotNullParameter(oldValue, "$this$callback");
                Checks.checkNotNullParameter(newValue, "it");
                UnaryFunction extractor = this.callback;
                Object oldKey = extractor.invoke(oldValue);
                Object newKey = extractor.invoke(newValue);
                return Checks.areEqual(oldKey, newKey);
        }
    }
}
