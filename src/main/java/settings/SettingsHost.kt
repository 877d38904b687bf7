/*
 * Gives settings code the activity's purchases component.
 */
package settings

import monetization.PurchasesComponent

/** The activity whose settings screen and settings collector read the purchases. */
interface SettingsHost {
  fun purchases(): PurchasesComponent
}
