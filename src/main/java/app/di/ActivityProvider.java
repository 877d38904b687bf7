/*
 * Function0 producer for MainActivity-scoped objects, chosen by kind. Kind 0 builds an
 * ActivityComponentImpl for the activity. Any other value builds a TunerActivityStore backed by
 * the store of the app's TunerSettingsImpl.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.tunersettings.TunerActivityStore;
import app.tunersettings.TunerSettingsImpl;

import ru.dravalia.guitartuner.MainActivity;

public final class ActivityProvider extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final MainActivity activity;

    public ActivityProvider(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                return new ActivityComponentImpl(activity);
            case 1:
            default: {
                int flag = MainActivity.defaultFlag;
                // This cast holds when the app component is a DefaultAppComponent, whose
                // getTunerSettings returns a TunerSettingsImpl; otherwise it throws
                // ClassCastException.
                TunerSettingsImpl tunerSettings = (TunerSettingsImpl) activity.getAppComponent().appComponent.getTunerSettings();
                tunerSettings.getClass();
                return new TunerActivityStore(activity, tunerSettings.store);
            }
        }
    }
}
