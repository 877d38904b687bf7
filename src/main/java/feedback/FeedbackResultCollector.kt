/*
 * Finds the review manager through the activity and runs Play's review flow for each review info.
 */
package feedback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.Continuation

/**
 * Launches Play's review flow for each review, once the activity is started. Play does not say
 * whether the user rated, so once the flow has finished the app stops asking.
 */
class FeedbackResultCollector(
  private val activity: FragmentActivity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ReviewInfo) -> Unit {

  override suspend fun invoke(review: ReviewInfo) {
    // The activity must be a FeedbackHost whose component is a FeedbackComponentImpl, or the casts
    // throw ClassCastException.
    val component = (activity as FeedbackHost).feedbackComponent() as FeedbackComponentImpl
    activity.withStarted {
      // The listener runs on any completion, failed ones included; once askToRate is false,
      // FeedbackComponentImpl no longer schedules asks.
      component.reviewManager.launchReviewFlow(activity, review).addOnCompleteListener {
        component.rateSettings.askToRate = false
      }
    }
  }
}
