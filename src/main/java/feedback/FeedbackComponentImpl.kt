/*
 * Hands update starts, review infos and fallback dialog requests to the activity through three
 * flows; the review timing is decided once, in init.
 */
package feedback

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.KindProducer
import app.rate.RateSettings
import contexts.ContextHolder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import updater.UpdateHelper

/**
 * Built once per process. The update helper checks for a flexible update. While the app still
 * asks to be rated, a review is requested once the ask interval has passed since the first start
 * (and again each interval after that, until the user rates): Play's review flow when it can be
 * shown, otherwise the fallback rate dialog.
 */
class FeedbackComponentImpl @JvmOverloads constructor(
  context: Context,
  prefs: SharedPreferences,
  updateHelper: UpdateHelper = UpdateHelper(context, prefs),
  review: ReviewManager? = null,
) : ContextHolder(context), FeedbackComponent {

  override val rateSettings = RateSettings(prefs)

  /**
   * Built on first use, so the Play review manager is made only when a review is due or launched;
   * a manager passed in takes its place.
   */
  val reviewManager: ReviewManager by lazy { review ?: KindProducer(9, this).invoke() as ReviewManager }

  /**
   * Conflated: a request sent before any collector arrives is kept, and repeated requests collapse
   * into one.
   */
  private val rateDialogs = Channel<Unit>(Channel.CONFLATED)
  private val reviews = Channel<ReviewInfo>(Channel.CONFLATED)

  /** Update starts; each needs the activity's intent-sender launcher. */
  val events: Flow<(ActivityResultLauncher<IntentSenderRequest>) -> Any?> = updateHelper.events

  /** Requests to show the fallback rate dialog. */
  val dialogs: Flow<Unit> = rateDialogs.receiveAsFlow()

  /** Reviews that Play can show now. */
  val results: Flow<ReviewInfo> = reviews.receiveAsFlow()

  init {
    if (rateSettings.askToRate) {
      val now = System.currentTimeMillis()
      val next = rateSettings.nextAskTime
      // The first start only schedules: started at time T, the first ask comes at T plus 3 days.
      if (next == 0L) {
        rateSettings.nextAskTime = now + ASK_INTERVAL_MS
      } else if (now >= next) {
        rateSettings.nextAskTime = now + ASK_INTERVAL_MS
        // On failure the fallback dialog is asked for instead of Play's flow; trySend on an open
        // conflated channel always succeeds.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
          if (task.isSuccessful) reviews.trySend(task.result) else rateDialogs.trySend(Unit)
        }
      }
    }
  }

  private companion object {
    /**
     * 3 days is 259,200,000 ms.
     */
    val ASK_INTERVAL_MS = 3.days.inWholeMilliseconds
  }
}
