/*
 * Turns a click in one of two dialogs into a settings write, chosen by kind; the three constructor
 * values mean different things per kind and must match it. Kind 0 stores the pitch algorithm at
 * the list's checked position, and any other kind stores the theme option at the clicked index.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.settings.theme.DefaultSelectThemeDialog
import app.settings.theme.ThemeOption
import app.tuner2.PitchAlgorithm
import app.di.ActivityComponent
import app.tuner2.TunerSettings

internal class DialogClickListener(
    private val items: Any,
    private val kind: Int,
    private val host: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                items as List<*>
                host as PitchAlgorithmDialog
                dialog as AlertDialog
                // The checked position is read instead of which, and getOrNull makes a position
                // with no matching item, such as -1, a no-op.
                val position = dialog.listView.checkedItemPosition
                items.getOrNull(position)?.let { item ->
                    val settings = (host.model.value as ActivityComponent).tunerRepository as TunerSettings
                    settings.pitchAlgorithm.value = item as PitchAlgorithm
                }
            }

            else -> {
                items as DefaultSelectThemeDialog
                host as Array<ThemeOption>
                // The parent fragment wins over the activity, and whichever is used must implement
                // Host or the cast throws.
                val parent = items.parentFragment ?: items.activity
                parent as DefaultSelectThemeDialog.Host
                val setting = parent.themeSetting()
                setting.theme.value = host[which]
            }
        }
    }
}
