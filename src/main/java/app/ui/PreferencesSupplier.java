/*
 * Zero-argument lambda that returns the factory's result as SharedPreferences, and both index
 * branches behave the same. PreferenceDelegate wraps one in a lazy value, so there the factory
 * runs once per delegate.
 */
package app.ui;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PreferencesSupplier extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final Function0 factory;

    public PreferencesSupplier(int index, Function0 factory) {
        super(0);
        this.index = index;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        Function0 factory = this.factory;
        int index = this.index;
        SharedPreferences preferences;
        switch (index) {
            case 0:
                // A factory result that is not a SharedPreferences throws ClassCastException here.
                preferences = (SharedPreferences) factory.invoke();
                return preferences;
            default:
                preferences = (SharedPreferences) factory.invoke();
                return preferences;
        }
    }
}
