/*
 * Exposes the component's tuner settings store.
 */
package app.tunersettings;

/**
 * Part of the app component: the tuner settings store.
 */
public interface TunerSettingsProvider {
	TunerSettingsStore getTunerSettings();
}
