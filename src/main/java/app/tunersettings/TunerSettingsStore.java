package app.tunersettings;

/**
 * The tuner settings store that the app component gives through getTunerSettings().
 */
public interface TunerSettingsStore {
}
