package feedback

import androidx.fragment.app.FragmentActivity
import app.rate.FallbackRateDialog
import app.ui.feedback.showDialogFragment
import kotlin.coroutines.Continuation

/** Shows the fallback rate dialog on each request. */
class FeedbackDialogCollector(
  private val activity: FragmentActivity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Unit) -> Unit {

  override suspend fun invoke(request: Unit) {
    activity.showDialogFragment(FallbackRateDialog())
  }
}
