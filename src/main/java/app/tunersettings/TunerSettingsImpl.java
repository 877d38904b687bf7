/*
 * Implements the tuner settings store by keeping the SharedPreferences it is given.
 */
package app.tunersettings;

import android.content.SharedPreferences;

/**
 * The tuner settings store backed by no_backup_prefs.
 */
public final class TunerSettingsImpl implements TunerSettingsStore {

    public final SharedPreferences store;

    public TunerSettingsImpl(SharedPreferences store) {
        this.store = store;
    }
}
