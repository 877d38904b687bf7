/*
 * Zero-argument lambda that applies a function to a fixed key; all three index branches do the
 * same thing.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringKeySupplier extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final String key;
    public final Function1 function;

    public StringKeySupplier(Function1 function, String key, int index) {
        super(0);
        this.index = index;
        this.function = function;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: each invoke calls the function again, so the result reflects the
        // function's state at that moment.
        int index = this.index;
        String key = this.key;
        Function1 function = this.function;
        switch (index) {
            case 0:
                Object value = function.invoke(key);
                return value;
            case 1:
                Object value2 = function.invoke(key);
                return value2;
            default:
                Object value3 = function.invoke(key);
                return value3;
        }
    }
}
