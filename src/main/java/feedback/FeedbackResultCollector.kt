package feedback

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.Continuation

/**
 * Launches Play's review flow for each review. Play does not say whether the user rated, so once
 * the flow has finished the app stops asking.
 */
class FeedbackResultCollector(
  private val activity: Activity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ReviewInfo) -> Unit {

  override suspend fun invoke(review: ReviewInfo) {
    val component = (activity as FeedbackHost).feedbackComponent() as FeedbackComponentImpl
    component.reviewManager.launchReviewFlow(activity, review).addOnCompleteListener {
      component.rateSettings.askToRate = false
    }
  }
}
