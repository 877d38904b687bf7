/*
 * Lets the tuner check whether runtime permissions are held and ask for them. The checker works
 * from the application context. The launcher needs the activity that ResumedActivityTracker
 * currently holds, and it skips the request when there is none. Each delivered result reaches
 * states() as a bare Unit, so the outcome has to be read back through the checker.
 */
package app.tuning

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.perms.AskPermsHost
import app.perms.PermsCollector
import app.trial.ResumedActivityTracker
import app.ui.hasAllPermissions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The tuner's runtime permissions: [checker] tells whether they are held, [launcher] asks for them
 * in the app's current activity and reports each finished request through its states().
 */
class PermissionsHelper(requester: ResumedActivityTracker) {

    @JvmField
    val checker = Checker(requester.app)

    @JvmField
    val launcher = Launcher(requester)

    class Checker(private val context: Context) {
        fun hasAll(perms: Collection<String>): Boolean = context.hasAllPermissions(perms)
    }

    class Launcher(private val requester: ResumedActivityTracker) {
        private val results = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        /**
         * Adds the permission fragment to the resumed activity; a refusal is explained with
         * NoPermsDialog, from where the user may ask again or open the app's settings.
         */
        fun request(perms: Collection<String>, extras: Bundle?) {
            val activity = requester.activity ?: return
            // The activity is cast to AskPermsHost, so the resumed activity must implement it or
            // the cast throws. Each request replaces the host's result callback.
            activity.lifecycleScope.launch {
                (activity as AskPermsHost).onPermsResult = { results.tryEmit(Unit) }
                PermsCollector(activity, { _, _ -> true }, perms.toSet(), extras)
            }
        }

        /** One Unit for every request whose result was delivered. */
        fun states(): Flow<Unit> = results
    }
}
