package app.ui;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.delegate.PropertyDelegate;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import app.functions.Producer;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

/**
 * Property backed by SharedPreferences: reads go through reader, writes through writer on a fresh
 * editor.
 */
public final class PreferenceDelegate implements PropertyDelegate {
    public final UnaryFunction reader;
    public final BinaryFunction writer;
    public final Lazy preferences;

    public PreferenceDelegate(Producer preferencesSource, UnaryFunction reader, BinaryFunction writer) {
        this.reader = reader;
        this.writer = writer;
        PreferencesSupplier prefs = new PreferencesSupplier(0, preferencesSource);
        // The preferences are fetched lazily on first get or set, not at construction.
        this.preferences = LazyKt.lazy(prefs);
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
        writer.invoke(editor, value);
        // apply updates memory at once and writes to disk asynchronously, so a following read sees
        // the new value.
        editor.apply();
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences preferences = (SharedPreferences) this.preferences.getValue();
        return this.reader.invoke(preferences);
    }
}
