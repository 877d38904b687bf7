/*
 * MAIN is the only source, and the collector checks for it.
 */
package settings

/** Where settings changes are collected: MAIN is the activity, which applies app-wide settings. */
enum class SettingsSource {
  MAIN,
}
