/*
 * Routes dialog button clicks by an action code fixed at construction, not by which button was
 * pressed. Codes 0 and 1 act on NoPermsDialog through its permission fragment, and any other code
 * opens the store page for a rating dialog.
 */
package app.perms

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.rate.FallbackRateDialog
import app.ui.feedback.startActivitySafely

class DialogButtonListener(private val fragment: DialogFragment, private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            // Retry: checks again, then either requests the permissions or delivers the result.
            0 -> (fragment as NoPermsDialog).noPermsHelper().fragment.checkAndRequestPerms()
            1 -> {
                val noPermsDialog = fragment as NoPermsDialog
                val intent = Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", noPermsDialog.requireContext().packageName, null)
                )
                noPermsDialog.activity?.startActivitySafely(intent)
                // The result is delivered at once, not after the user comes back from settings.
                noPermsDialog.noPermsHelper().fragment.deliverPermsResult()
            }
            else -> {
                val host = (fragment.parentFragment ?: fragment.activity) as FallbackRateDialog.Host
                // Cleared first, so the rating prompt is not offered again.
                host.rateSettings.askToRate = false
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${fragment.requireContext().packageName}")
                )
                fragment.activity?.startActivitySafely(intent)
            }
        }
    }

}
