/*
 * Selects each theme that the stream emits when built for MAIN.
 */
package settings

import app.settings.theme.ThemeOption
import kotlin.coroutines.Continuation

/**
 * Applies each stored theme to the whole app when the source is MAIN, so the theme chosen in
 * settings, and the stored one at start, take effect.
 */
class SettingsCollector(
  @Suppress("UNUSED_PARAMETER") host: SettingsHost,
  private val source: SettingsSource,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ThemeOption) -> Unit {

  override suspend fun invoke(theme: ThemeOption) {
    // Any other source does nothing with the theme.
    if (source == SettingsSource.MAIN) {
      theme.select()
    }
  }
}
