/*
 * One lambda class with two roles picked by index. Indices 0, 1 and 2 read a boolean, int or long
 * under the stored key and pass it through a mapper. Any other index forwards an editor, the
 * stored key and a value to a three-argument writer.
 */
package app.ui;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferenceReader extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final String key;
    public final FunctionBase delegate;
    /**
     * 0 means boolean, 1 means int and 2 means long; any other value takes the write path.
     */
    public final int index;

    /**
     * Missing keys read as false, 0 or 0L. requestedKey is only null-checked; the stored key is always
     * used.
     */
    public final Object read(SharedPreferences sharedPreferences, String requestedKey) {
        int index = this.index;
        String key = this.key;
        FunctionBase mapper = this.delegate;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(sharedPreferences, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(requestedKey, "it");
                return ((Function1) mapper).invoke(Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
            case 1:
                Intrinsics.checkNotNullParameter(sharedPreferences, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(requestedKey, "it");
                // Example: 7 stored under key reaches the mapper as Integer 7.
                return ((Function1) mapper).invoke(Integer.valueOf(sharedPreferences.getInt(key, 0)));
            // invoke only calls read with 0, 1 or 2, so this branch serves index 2.
            default:
                Intrinsics.checkNotNullParameter(sharedPreferences, "$this$singlePrefDelegate");
                Intrinsics.checkNotNullParameter(requestedKey, "it");
                return ((Function1) mapper).invoke(Long.valueOf(sharedPreferences.getLong(key, 0L)));
        }
    }

    @Override
    public final Object invoke(Object prefs, Object keyOrValue) {
        // Reads expect (SharedPreferences, String) and writes expect (SharedPreferences.Editor,
        // value); the wrong pair fails with ClassCastException.
        switch (this.index) {
            case 0:
                return read((SharedPreferences) prefs, (String) keyOrValue);
            case 1:
                return read((SharedPreferences) prefs, (String) keyOrValue);
            case 2:
                return read((SharedPreferences) prefs, (String) keyOrValue);
            default:
                // Any other index writes the value through the delegate instead of reading.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                // Here the delegate must be a Function3, and the editor is only filled; applying
                // it is left to the caller.
                Intrinsics.checkNotNullParameter(editor, "$this$$receiver");
                ((Function3) this.delegate).invoke(editor, this.key, keyOrValue);
                return Unit.INSTANCE;
        }
    }

    /**
     * For indices 0 to 2 the action must be a Function1, or reads throw ClassCastException.
     */
    public PreferenceReader(Lambda delegate, String key, int index) {
        super(2);
        this.index = index;
        this.delegate = delegate;
        this.key = key;
    }
}
