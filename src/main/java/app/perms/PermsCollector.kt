/*
 * Suspends the caller while a SetupPermsFragment asks for permissions on the given activity. It
 * waits until the activity is resumed, decides once whether a refusal gets explained, and then
 * joins the fragment's lifecycle job, which ends when the fragment is destroyed.
 */
package app.perms

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Job
import app.ui.feedback.addFragmentIfAbsent

suspend fun PermsCollector(
    activity: FragmentActivity,
    showNoPermsDialog: (Set<String>, Bundle?) -> Boolean,
    perms: Set<String>,
    extras: Bundle?
) {
    activity.lifecycle.withResumed { }
    val showDialog = showNoPermsDialog(perms, extras)
    val fragment = SetupPermsFragment().apply {
        this.perms = HashSet(perms)
        this.showNoPermsDialog = showDialog
        arguments = extras
    }
    activity.addFragmentIfAbsent(fragment)
    // Suspend until the added fragment's lifecycle scope is finished
    fragment.lifecycleScope.coroutineContext[Job]?.join()
}
