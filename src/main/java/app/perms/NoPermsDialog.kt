/*
 * Lists the permissions that are still missing and offers Allow (retry) and Settings buttons, both
 * handled by DialogButtonListener. It reaches the permission flow through the NoPermsHost that its
 * parent fragment, or else its activity, implements.
 */
package app.perms

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.ee.R
import app.ui.permissionLabel

class NoPermsDialog : DialogFragment() {

    var perms: HashSet<String> by clearOnDestroy()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.af_required_perms)
            // One permission label per line, then a blank line and the reminder.
            setMessage(perms.joinToString(separator = "\n", transform = requireContext()::permissionLabel) + "\n\n" +
                    getString(R.string.af_you_can_do_it_later_in_settings))
            setPositiveButton(R.string.af_allow, DialogButtonListener(this@NoPermsDialog, 0))
            setNegativeButton(R.string.af_settings, DialogButtonListener(this@NoPermsDialog, 1))
        }
        return builder.create()
    }

    fun noPermsHelper(): NoPermsHelper = ((parentFragment ?: activity) as NoPermsHost).noPermsHelper

    /**
     * Dismissing the dialog without a button still delivers the result.
     */
    override fun onCancel(dialog: DialogInterface) {
        noPermsHelper().fragment.deliverPermsResult()
    }
}
