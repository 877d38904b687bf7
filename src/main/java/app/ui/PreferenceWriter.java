package app.ui;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a value through mapper and stores it under the key: index 0 as boolean, 1 as int, any other
 * as long.
 */
public final class PreferenceWriter extends Lambda<Object> implements TernaryFunction {
    public final int index;
    public final UnaryFunction mapper;

    public PreferenceWriter(int i, UnaryFunction unaryFunction) {
        super(3);
        this.index = i;
        this.mapper = unaryFunction;
    }

    /**
     * Only puts the value into the editor; the caller must apply or commit.
     */
    public final void write(SharedPreferences.Editor editor, String str, Object obj) {
        int i = this.index;
        UnaryFunction function = this.mapper;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(str, "k");
                Object invoke = function.invoke(obj);
                // mapper must return a Boolean here; null or another type throws.
                editor.putBoolean(str, ((Boolean) invoke).booleanValue());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(str, "k");
                Object invoke2 = function.invoke(obj);
                // Any Number works and intValue narrows it, so 3000000000L is stored as
                // -1294967296.
                editor.putInt(str, ((Number) invoke2).intValue());
                return;
            default:
                Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(str, "k");
                Object invoke3 = function.invoke(obj);
                editor.putLong(str, ((Number) invoke3).longValue());
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                write((SharedPreferences.Editor) obj, (String) obj2, obj3);
                return unit;
            case 1:
                write((SharedPreferences.Editor) obj, (String) obj2, obj3);
                return unit;
            default:
                write((SharedPreferences.Editor) obj, (String) obj2, obj3);
                return unit;
        }
    }
}
