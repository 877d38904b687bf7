/*
 * Zero-argument provider that hands back the SharedPreferences it was built with. TunerSettings
 * passes it to the pitch algorithm preference as its source of preferences.
 */
package app.tuner2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;


public final class PrefsProvider extends Lambda<Object> implements Function0<Object> {
    public final int ordinal;
    /**
     * Returned as is, so every invoke yields this same instance.
     */
    public final SharedPreferences prefs;

    public PrefsProvider(SharedPreferences sharedPreferences, int ordinal) {
        super(0);
        this.ordinal = ordinal;
        this.prefs = sharedPreferences;
    }

    @Override
    public final Object invoke() {
        // Every ordinal returns the raw SharedPreferences; only ordinals 0 to 4 are built.
        return switch (this.ordinal) {
            case 0 -> this.prefs;
            case 1 -> this.prefs;
            case 2 -> this.prefs;
            case 3 -> this.prefs;
            case 4 -> this.prefs;
            default -> this.prefs;
        };
    }
}
