/*
 * Property delegate backed by SharedPreferences: reads go through a reader function applied to the
 * preferences, and writes go through a writer function applied to an editor, which is then
 * applied.
 */
package app.ui;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.delegate.PropertyDelegate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceDelegate implements PropertyDelegate {
    public final Function1 reader;
    public final Function2 writer;
    /**
     * The source is invoked on the first get or set only, and later calls reuse the same
     * preferences.
     */
    public final Lazy preferences;

    public PreferenceDelegate(Function0 preferencesSource, Function1 reader, Function2 writer) {
        this.reader = reader;
        this.writer = writer;
        PreferencesSupplier prefs = new PreferencesSupplier(0, preferencesSource);
        this.preferences = LazyKt.lazy(prefs);
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
        writer.invoke(editor, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read sees the new value.
        editor.apply();
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences preferences = (SharedPreferences) this.preferences.getValue();
        return this.reader.invoke(preferences);
    }
}
