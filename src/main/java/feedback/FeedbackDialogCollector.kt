/*
 * One new dialog is shown per request; the request value carries nothing.
 */
package feedback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import app.rate.FallbackRateDialog
import app.ui.feedback.showDialogFragment
import kotlin.coroutines.Continuation

/** Shows the fallback rate dialog on each request, once the activity is started. */
class FeedbackDialogCollector(
  private val activity: FragmentActivity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Unit) -> Unit {

  override suspend fun invoke(request: Unit) {
    // withStarted runs the block at once if the lifecycle is at least STARTED and otherwise
    // suspends until it is; it throws if the activity is destroyed first.
    activity.withStarted { activity.showDialogFragment(FallbackRateDialog()) }
  }
}
