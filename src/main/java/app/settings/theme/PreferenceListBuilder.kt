/*
 * Appends the category header, then passes the same list to the block through a new
 * PreferenceScope, so the rows follow their header.
 */
package app.settings.theme

import androidx.fragment.app.Fragment

/** Builds the settings list: each category is its title followed by the rows its block adds. */
class PreferenceListBuilder(private val items: MutableList<Any?>) {

    fun addCategory(group: Fragment, titleRes: Int, block: (PreferenceScope) -> Any?) {
        items.add(HeaderItem(group.getString(titleRes)))
        block(PreferenceScope(items))
    }
}
