/*
 * Writes one value into a SharedPreferences editor under a given key. The value first goes through
 * mapper, and index selects whether the result is stored as a boolean, int or long. Arguments
 * arrive in the (editor, key, value) order that PreferenceReader's write path uses.
 */
package app.ui;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferenceWriter extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    /**
     * 0 means boolean, 1 means int, and any other value means long.
     */
    public final int index;
    public final Function1 mapper;

    public PreferenceWriter(int index, Function1 mapper) {
        super(3);
        this.index = index;
        this.mapper = mapper;
    }

    public final void write(SharedPreferences.Editor editor, String key, Object value) {
        int index = this.index;
        Function1 function = this.mapper;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(key, "k");
                Object mapped = function.invoke(value);
                // The mapper must return a non-null Boolean; anything else throws
                // ClassCastException or NullPointerException on unboxing.
                editor.putBoolean(key, ((Boolean) mapped).booleanValue());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(key, "k");
                Object mapped2 = function.invoke(value);
                // Any Number is accepted and narrowed by intValue, so a mapped Long 4294967297 is
                // stored as 1.
                editor.putInt(key, ((Number) mapped2).intValue());
                return;
            default:
                Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(key, "k");
                Object mapped3 = function.invoke(value);
                editor.putLong(key, ((Number) mapped3).longValue());
                // Only the editor is changed; nothing is saved until the caller applies or commits
                // it.
                return;
        }
    }

    @Override
    public final Object invoke(Object editor, Object key, Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                write((SharedPreferences.Editor) editor, (String) key, value);
                return unit;
            case 1:
                write((SharedPreferences.Editor) editor, (String) key, value);
                return unit;
            default:
                write((SharedPreferences.Editor) editor, (String) key, value);
                return unit;
        }
    }
}
