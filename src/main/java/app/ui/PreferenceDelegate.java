package app.ui;

import android.content.SharedPreferences;

import app.core.LazyValue;
import app.delegate.PropertyDelegate;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import app.reflect.PropertyInfo;
import app.util.Checks;

/**
 * Property backed by SharedPreferences: reads go through reader, writes through writer on a fresh
 * editor.
 */
public final class PreferenceDelegate implements PropertyDelegate {
    public final UnaryFunction reader;
    public final BinaryFunction writer;
    public final LazyValue preferences;

    public PreferenceDelegate(androidx.lifecycle.z0_2 preferencesSource, androidx.lifecycle.m1_2 read, PreferenceReader write) {
        this.reader = read;
        this.writer = write;
        PreferencesSupplier prefs = new PreferencesSupplier(0, preferencesSource);
        // The preferences are fetched lazily on first get or set, not at construction.
        this.preferences = new LazyValue(prefs);
    }

    @Override
    public final void setValue(Object obj, PropertyInfo property, Object value) {
        Checks.checkNotNullParameter(property, "property");
        SharedPreferences.Editor edit = ((SharedPreferences) preferences.get()).edit();
        writer.invoke(edit, value);
        // apply updates memory at once and writes to disk asynchronously, so a following read sees
        // the new value.
        edit.apply();
    }

    @Override
    public final Object getValue(Object obj, PropertyInfo property) {
        Checks.checkNotNullParameter(property, "property");
        SharedPreferences preferences = (SharedPreferences) this.preferences.get();
        return this.reader.invoke(preferences);
    }
}
