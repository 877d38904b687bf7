/*
 * Each option pairs a label with an AppCompat night mode, and select makes that mode the default
 * for the whole process.
 */
package app.settings.theme

import androidx.appcompat.app.AppCompatDelegate
import ru.ee.R

/** The app's theme choices, in the order the theme dialog lists them. */
enum class ThemeOption(@JvmField val labelRes: Int, private val nightMode: Int) {
    SYSTEM(R.string.af_theme_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(R.string.af_theme_light, AppCompatDelegate.MODE_NIGHT_NO),
    DARK(R.string.af_theme_dark, AppCompatDelegate.MODE_NIGHT_YES);

    /** Applies this theme to the whole app. */
    fun select() {
        // AppCompat applies a changed default night mode to its running activities, recreating
        // them where needed.
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
