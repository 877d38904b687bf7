package app.ui;

import kotlin.jvm.internal.Intrinsics;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ValueChangeCallback extends Lambda<Object> implements BinaryFunction {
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
                if (!Intrinsics.areEqual(oldValue, newValue)) {
                    this.callback.invoke(newValue);
                }
                return Unit.INSTANCE;
            // Other modes reject null values and return whether the extracted keys of both values
            // are equal.
            default:
                Intrinsics.checkNotNullParameter(oldValue, "$this$callback");
                Intrinsics.checkNotNullParameter(newValue, "it");
                UnaryFunction extractor = this.callback;
                Object oldKey = extractor.invoke(oldValue);
                Object newKey = extractor.invoke(newValue);
                return Intrinsics.areEqual(oldKey, newKey);
        }
    }
}
