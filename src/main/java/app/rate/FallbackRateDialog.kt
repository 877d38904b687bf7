/*
 * Shows a Material alert dialog built from fixed string resources. The dialog is built in
 * onCreateDialog, so the DialogFragment builds it again after a configuration change. The positive
 * button hands its work to DialogButtonListener with this fragment and action code 2.
 */
package app.rate

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.perms.DialogButtonListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.ee.R

/**
 * Asks for a rating when Play's in-app review cannot be shown. Rate switches further prompts off
 * and opens the store listing (DialogButtonListener action 2); Later only closes the dialog.
 */
class FallbackRateDialog : DialogFragment() {

    /** Implemented by the parent fragment or the activity that shows this dialog. */
    interface Host {
        val rateSettings: RateSettings
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.rate_dialog_title)
            setMessage(R.string.rate_dialog_message)
            setPositiveButton(R.string.rate_dialog_rate, DialogButtonListener(this@FallbackRateDialog, 2))
            // A null listener still dismisses the dialog on a tap, which is how AlertDialog
            // buttons behave by default.
            setNegativeButton(R.string.rate_dialog_later, null)
        }
        return builder.create()
    }
}
