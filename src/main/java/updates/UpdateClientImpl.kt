/*
 * Starts a flexible Play update for a known AppUpdateInfo through an activity result launcher.
 */
package updates

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * The flexible update described by info. The Play flow is launched through the activity's
 * intent-sender launcher, and its result goes to that launcher's callback.
 */
class UpdateClientImpl(
  private val manager: AppUpdateManager,
  private val info: AppUpdateInfo,
) : UpdateClient {

  override fun startUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
    // FLEXIBLE lets the download run while the app stays usable. Its progress then arrives as
    // install states, such as UpdateHelper's installStatus receives, up to DOWNLOADED.
    manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
  }
}
