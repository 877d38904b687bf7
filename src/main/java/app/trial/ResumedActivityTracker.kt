/*
 * Registers itself with the application when constructed and keeps one reference. The reference is
 * set on each FragmentActivity resume and cleared only when that same activity is destroyed.
 * Pausing or stopping keeps it, so the activity it holds may be in the background.
 */
package app.trial

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * Follows the app's activities for PermissionsHelper, which asks for permissions in [activity]:
 * the activity resumed last, until it is destroyed.
 */
class ResumedActivityTracker(
    @JvmField val app: Application,
    @Suppress("UNUSED_PARAMETER") lifecycle: Lifecycle,
) : Application.ActivityLifecycleCallbacks {

    var activity: FragmentActivity? = null
        private set

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        // Activities that are not FragmentActivity are ignored, and the previous reference stays.
        if (activity is FragmentActivity) this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so destroying an older activity does not clear a newer one.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
