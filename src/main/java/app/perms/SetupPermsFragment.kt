/*
 * Requests a set of permissions and reports to the AskPermsHost parent fragment or activity
 * whether each one is held. The check starts on first creation, and missing permissions go to the
 * system request, whose callback may show NoPermsDialog first. The result paths end in
 * deliverPermsResult, which also removes the fragment.
 */
package app.perms

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.ui.feedback.removeSelf
import app.ui.feedback.showDialogFragment
import app.ui.hasAllPermissions

class SetupPermsFragment : Fragment(), NoPermsHost {

    var perms: HashSet<String> by clearOnDestroy()
    var showNoPermsDialog: Boolean by clearOnDestroy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ask only on first creation, not after a configuration change
        if (savedInstanceState == null) {
            checkAndRequestPerms()
        }
    }

    fun checkAndRequestPerms() {
        if (requireContext().hasAllPermissions(perms)) {
            deliverPermsResult()
        } else {
            val permsArray = perms.toTypedArray()
            permsLauncher.launch(permsArray)
        }
    }

    fun deliverPermsResult() {
        removeSelf()
        val host = (parentFragment ?: activity) as AskPermsHost
        // Each permission is checked on its own, so with camera granted and microphone refused the
        // host gets {camera=true, microphone=false}.
        host.onPermsResult?.invoke(perms.associateWith { requireContext().hasAllPermissions(listOf(it)) })
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val permsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        // A refusal is explained first when the request asked for that; the dialog delivers the
        // result once it is answered.
        if (showNoPermsDialog && !requireContext().hasAllPermissions(perms)) {
            showDialogFragment(NoPermsDialog().also { it.perms = perms })
        } else {
            deliverPermsResult()
        }
    }
    override val noPermsHelper: NoPermsHelper = NoPermsHelper(this)

}
