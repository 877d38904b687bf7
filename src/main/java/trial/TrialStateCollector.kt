/*
 * Reacts to premium ownership by starting the trial lookup when premium is not owned.
 */
package trial

import android.app.Activity
import kotlin.coroutines.Continuation

/** While premium is not owned, has the free trial looked up; an owner is offered none. */
class TrialStateCollector(
  private val activity: Activity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Boolean) -> Unit {

  override suspend fun invoke(owned: Boolean) {
    // Repeated false values do no harm, because lookUpTrial acts on its first call only.
    if (!owned) ((activity as TrialHost).trialComponent() as TrialComponentImpl).lookUpTrial()
  }
}
