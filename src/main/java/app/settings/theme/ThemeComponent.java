/*
 * Exposes the component's single theme settings store.
 */
package app.settings.theme;

/**
 * Part of the app component: the stored theme setting.
 */
public interface ThemeComponent {
	ThemeSettings getThemeSettings();
}
