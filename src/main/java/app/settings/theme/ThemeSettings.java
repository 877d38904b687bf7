package app.settings.theme;

/**
 * What the app component's getThemeSettings() gives: the settings store that ThemeSetting implements.
 */
public interface ThemeSettings {
}
