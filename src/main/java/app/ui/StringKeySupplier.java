package app.ui;

import kotlin.jvm.internal.Lambda;
import app.functions.Producer;
import app.functions.UnaryFunction;

/**
 * Calls function with key on every invoke. The result is not cached, and every index behaves the
 * same.
 */
public final class StringKeySupplier extends Lambda<Object> implements Producer {
    public final int index;
    public final String key;
    public final UnaryFunction function;

    public StringKeySupplier(UnaryFunction function, String key, int i) {
        super(0);
        this.index = i;
        this.function = function;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        String str = this.key;
        UnaryFunction unaryFunction = this.function;
        switch (i) {
            case 0:
                Object invoke = unaryFunction.invoke(str);
                return invoke;
            case 1:
                Object invoke2 = unaryFunction.invoke(str);
                return invoke2;
            default:
                Object invoke3 = unaryFunction.invoke(str);
                return invoke3;
        }
    }
}
