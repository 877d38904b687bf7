/*
 * Each helper takes its title from the given fragment's resources and appends one row to the
 * shared list. addItem is the same as add.
 */
package app.settings.theme

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/** Adds the rows of one settings group to the list, in call order. */
class PreferenceScope(private val items: MutableList<Any?>) {

    fun add(item: Item) {
        items.add(item)
    }

    fun addItem(item: Item) = add(item)

    fun addHeader(group: Fragment, titleRes: Int, icon: Drawable?) {
        add(HeaderItem(group.getString(titleRes)))
    }

    fun addDivider(group: Fragment, id: Any?) {
        // Without an id, a divider is keyed by its position at insertion; for example, it gets 5
        // when five rows precede it. This keeps keys distinct unless a given id matches a
        // position.
        add(DividerItem(id ?: items.size))
    }

    fun addSwitch(group: Fragment, checked: Boolean, enabled: Boolean, text: String, action: () -> Any?) {
        add(ToggleState(text, checked, enabled, action))
    }

    fun addSlider(group: Fragment, titleRes: Int, value: Int, range: IntRange, onChange: (Int) -> Any?) {
        add(SliderItem(group.getString(titleRes), null, value, range, onChange))
    }

    fun addButton(group: Fragment, titleRes: Int, subtitle: String?, action: () -> Any?) {
        add(ActionItem(group.getString(titleRes), subtitle, null, action))
    }
}
