/*
 * Shows a dialog that lists every ThemeOption by its label as a single-choice list, with the
 * stored theme pre-checked. Settings come from the host fragment or activity, and clicks go to a
 * DialogClickListener built with the same options array.
 */
package app.settings.theme

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import app.dialog.DialogClickListener
import app.dialog.PreferenceGroup
import androidx.appcompat.app.AlertDialog
import ru.ee.R

class DefaultSelectThemeDialog
    : DialogFragment()
{
    /** The host that holds the theme setting. */
    interface Host
    {
        fun themeSetting(): ThemeSetting
    }

    companion object
    {
        const val REQUEST_CODE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val options = ThemeOption.values()
        val labels = options.fold(
            ArrayList<String>(options.size))
        {
            list, option ->
            list.apply {
                add(getString(option.labelRes))
            }
        }.toTypedArray()

        // The parent fragment wins over the activity, and the cast throws if the chosen one is not
        // a Host.
        val host = (parentFragment ?: activity)
            as Host
        // Labels follow the order of options, so this index matches the list row, and -1 (theme
        // not among options) leaves no row checked.
        val activeIndex = options.indexOf(((host as PreferenceGroup).settings() as ThemeSetting).
        theme.value)

        val builder = AlertDialog.Builder(requireContext())

        // Title and single-choice list are set on the builder
        builder.setTitle(builder.context.getText(R.string.af_theme))

        val clickListener = DialogClickListener(this, 1, options)

        builder.setSingleChoiceItems(labels, activeIndex, clickListener)

        return builder.create()
    }

}
