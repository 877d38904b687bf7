/*
 * Holds the theme in a StateFlow seeded from preferences. The wrapper stores each assigned
 * option's ordinal before it publishes the option, so the stored value and the observed value
 * agree.
 */
package app.settings.theme

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The stored theme (backup_prefs, key "theme"). Setting theme.value stores the option; the
 * activity applies the theme it holds.
 */
class ThemeSetting(private val prefs: SharedPreferences) : ThemeSettings {

    @JvmField
    val theme: MutableStateFlow<ThemeOption> = Stored(prefs, load(prefs))

    private class Stored(
        private val prefs: SharedPreferences,
        initial: ThemeOption,
        private val flow: MutableStateFlow<ThemeOption> = MutableStateFlow(initial),
    ) : MutableStateFlow<ThemeOption> by flow {
        override var value: ThemeOption
            get() = flow.value
            set(option) {
                // The option is stored by ordinal, so reordering ThemeOption changes what
                // previously saved values mean.
                prefs.edit().putInt(KEY, option.ordinal).apply()
                flow.value = option
            }
    }

    private companion object {
        const val KEY = "theme"

        /**
         * An unknown or out-of-range stored ordinal, such as 7, falls back to SYSTEM instead of
         * throwing.
         */
        fun load(prefs: SharedPreferences): ThemeOption =
            ThemeOption.values().getOrNull(prefs.getInt(KEY, 0)) ?: ThemeOption.SYSTEM
    }
}
