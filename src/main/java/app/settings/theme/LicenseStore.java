package app.settings.theme;

/**
 * What the app component's getLicense() gives: the settings store that ThemeSetting implements.
 */
public interface LicenseStore {
}
