package app.settings.theme

import android.app.Dialog

import androidx.fragment.app.DialogFragment

import alert.DialogParams
import app.dialog.DialogClickListener
import app.dialog.PreferenceGroup
import dialogs.DialogBuilder
import ru.ee.R

class DefaultSelectThemeDialog
    : DialogFragment()
{
    companion object
    {
        const val REQUEST_CODE = 0
    }

    override fun d0(): Dialog
    {
        val items = ThemeOption.values()
        // Labels keep the order of ThemeOption.values(), so a list position maps straight back to
        // its option.
        val textItems = items.fold(
            ArrayList<String>(items.size))
        {
            list, i ->
            list.apply {
                add(z(i.labelRes))
            }
        }.toTypedArray()

        // The host must implement Host, PreferenceGroup and hold a ThemeSetting, or these casts
        // throw.
        val listener = (O ?: n())
            as Host
        // If the current theme is not among the options, indexOf gives -1 and no row is checked.
        val activeIndex = items.indexOf(((listener as PreferenceGroup).settings() as ThemeSetting).
        theme.value)

        val b = DialogBuilder(X())

        // Title and single-choice list are written straight into the builder's params
        val params = b.params as DialogParams
        params.title = params.context.getText(R.string.af_theme)

        val clickListener = DialogClickListener(this, 1, items)

        val choiceParams = b.params as DialogParams
        choiceParams.items = textItems
        choiceParams.onClickListener = clickListener
        choiceParams.checkedItem = activeIndex
        choiceParams.isSingleChoice = true

        return b.create()
    }

}
