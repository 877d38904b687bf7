/*
 * Lets the tuning screen notify its host activity that settings changed.
 */
package tuner

/** The activity that hosts the tuning screen; the tuning screen's settings item calls onSettingsChanged. */
interface TunerHost {
  fun onSettingsChanged()
}
