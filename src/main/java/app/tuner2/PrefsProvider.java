package app.tuner2;

import android.content.SharedPreferences;

import app.base.BaseAction;
import app.functions.Producer;

import storage.PreferenceStore;

public final class PrefsProvider extends BaseAction implements Producer {
    public final int ordinal;
    public final SharedPreferences prefs;

    public PrefsProvider(SharedPreferences sharedPreferences, int ordinal) {
        super(0);
        this.ordinal = ordinal;
        this.prefs = sharedPreferences;
    }

    @Override
    public final Object invoke() {
        // Ordinals 0 to 4 return the raw SharedPreferences. Any other ordinal wraps them in a new
        // PreferenceStore on every call.
        return switch (this.ordinal) {
            case 0 -> this.prefs;
            case 1 -> this.prefs;
            case 2 -> this.prefs;
            case 3 -> this.prefs;
            case 4 -> this.prefs;
            default -> new PreferenceStore(this.prefs);
        };
    }
}
