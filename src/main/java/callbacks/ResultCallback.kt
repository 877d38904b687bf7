/*
 * Writes one debug log line per result of the update flow, tagged ResultCallback, with the kind it
 * was built with and the result code; the returned data is never read.
 */
package callbacks

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the in-app update flow's intent sender. The update manager reports the update's
 * progress itself, so the result is only logged.
 */
class ResultCallback(private val kind: Int) : ActivityResultCallback<ActivityResult> {

  override fun onActivityResult(result: ActivityResult) {
    Log.d("ResultCallback", "kind $kind, result code ${result.resultCode}")
  }
}
