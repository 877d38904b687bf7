/*
 * Hands the launcher to each update start, which uses it to launch the intent sender.
 */
package feedback

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlin.coroutines.Continuation

/** Runs each update start with the activity's intent-sender launcher. */
class FeedbackEventCollector(
  private val launcher: ActivityResultLauncher<IntentSenderRequest>,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend ((ActivityResultLauncher<IntentSenderRequest>) -> Any?) -> Unit {

  override suspend fun invoke(event: (ActivityResultLauncher<IntentSenderRequest>) -> Any?) {
    // The start's return value is dropped; the launcher's result goes to whatever callback the
    // launcher was registered with.
    event(launcher)
  }
}
