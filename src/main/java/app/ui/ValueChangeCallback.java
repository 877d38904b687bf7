/*
 * Two-argument callback over an old and a new value. Mode 0 passes the new value to callback only
 * when the two differ by a null-safe equals check, then returns Unit. Any other mode uses callback
 * to map both values to keys and returns whether the keys are equal, rejecting null values.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ValueChangeCallback extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int mode;
    public final Function1 callback;

    public ValueChangeCallback(int mode, Function1 callback) {
        super(2);
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object oldValue, Object newValue) {
        switch (this.mode) {
            case 0:
                if (!Intrinsics.areEqual(oldValue, newValue)) {
                    this.callback.invoke(newValue);
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(oldValue, "$this$callback");
                Intrinsics.checkNotNullParameter(newValue, "it");
                Function1 extractor = this.callback;
                Object oldKey = extractor.invoke(oldValue);
                Object newKey = extractor.invoke(newValue);
                return Intrinsics.areEqual(oldKey, newKey);
        }
    }
}
