/*
 * Hides how the update flow is launched, so callers pass only the activity's launcher.
 */
package updates

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/** Starts a Play in-app update that has been found available. */
interface UpdateClient {

  fun startUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>)
}
