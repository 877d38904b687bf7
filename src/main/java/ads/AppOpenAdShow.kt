/*
 * Shows AdManager's app-open ad in a weakly held activity and then, if a delay is given, waits and
 * refreshes the ad cache with fixed arguments. run must be called from a coroutine, and cancelling
 * it during the delay skips the refresh.
 */
package ads

import android.app.Activity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class AppOpenAdShow(
    private val activityHolder: Ref.ObjectRef<WeakReference<Activity>?>,
    private val delayMillis: Int?,
    private val adManager: AdManager,
) {

    suspend fun run() {
        adManager.run {
            // The activity is weakly held; if it has been collected, no ad is shown.
            val activity = activityHolder.element?.get()

            if (activity != null) {
                appOpenAd.showFullscreenAd(activity, 10000)
            }

            // Without a delay, no follow-up load happens.
            if (delayMillis != null) {
                delay(delayMillis.toLong())
                appOpenAd.refreshCache(2, 5000)
            }
        }
    }
}
