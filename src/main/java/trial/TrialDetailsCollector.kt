/*
 * Turns each free trial it receives into a label and hands that label to a new ProductsCollector.
 */
package trial

import androidx.fragment.app.FragmentActivity
import app.format.formatPeriod
import app.links.Trial
import kotlin.coroutines.Continuation
import purchases.ProductsCollector
import ru.ee.R

/** Offers the free trial in the "Buy" snackbar, e.g. "Free trial: 1 week". */
class TrialDetailsCollector(
  private val activity: FragmentActivity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Trial) -> Unit {

  override suspend fun invoke(trial: Trial) {
    // trial_label_format takes two arguments: the free-trial text first, then the period as
    // formatPeriod renders it for this activity.
    val label = activity.getString(
      R.string.trial_label_format,
      activity.getString(R.string.af_free_trial),
      formatPeriod(trial.period, activity),
    )
    ProductsCollector(activity, 10000, null).invoke(label)
  }
}
