package app.ui;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import app.functions.Producer;

/**
 * Both index branches are the same: they call factory and cast the result, so anything that is not
 * a SharedPreferences throws ClassCastException.
 */
public final class PreferencesSupplier extends Lambda<Object> implements Producer {
    public final int index;
    public final Producer factory;

    public PreferencesSupplier(int index, Producer factory) {
        super(0);
        this.index = index;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        Producer factory = this.factory;
        int index = this.index;
        SharedPreferences preferences;
        switch (index) {
            case 0:
                preferences = (SharedPreferences) factory.invoke();
                return preferences;
            default:
                preferences = (SharedPreferences) factory.invoke();
                return preferences;
        }
    }
}
