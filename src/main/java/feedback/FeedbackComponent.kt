/*
 * Exposes the shared rate settings to the fallback rate dialog's host.
 */
package feedback

import app.rate.RateSettings

/** The in-app update and rating parts of the app. */
interface FeedbackComponent {

  val rateSettings: RateSettings
}
