/*
 * Routes the dialog's rate settings to the feedback component.
 */
package feedback

import app.rate.FallbackRateDialog
import app.rate.RateSettings

/**
 * Implemented by the activity that runs the update and rating parts. It is also the host of the
 * fallback rate dialog, whose rate settings come from the feedback component.
 */
interface FeedbackHost : FallbackRateDialog.Host {

  fun feedbackComponent(): FeedbackComponent

  /**
   * Read on each access, so the dialog and the component share one RateSettings.
   */
  override val rateSettings: RateSettings
    get() = feedbackComponent().rateSettings
}
