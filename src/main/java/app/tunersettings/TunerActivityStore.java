package app.tunersettings;

import android.content.SharedPreferences;

import ru.dravalia.guitartuner.MainActivity;

/**
 * The activity's view of the tuner settings store.
 */
public final class TunerActivityStore {

    public final MainActivity activity;
    public final SharedPreferences store;

    public TunerActivityStore(MainActivity activity, SharedPreferences store) {
        this.activity = activity;
        this.store = store;
    }
}
