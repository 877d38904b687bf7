/*
 * Row models for the settings list. Each type prefixes its key with its kind, so a header and a
 * slider with the same title never collide.
 */
package app.settings.theme

import android.graphics.drawable.Drawable

/** A row of the settings list; the key tells rows apart when the list is diffed. */
abstract class Item {
    abstract val key: Any
}

/** A section or sub-section title. */
data class HeaderItem(val title: String) : Item() {
    override val key: Any get() = "header:$title"
}

/** A plain separator line. */
data class DividerItem(val id: Any) : Item() {
    /**
     * The id comes from PreferenceScope.addDivider, which uses the list position when no id is
     * given.
     */
    override val key: Any get() = "divider:$id"
}

/** A slider row; onChange receives the new whole value. */
data class SliderItem(
    val title: String,
    val icon: Drawable?,
    val value: Int,
    val range: IntRange,
    val onChange: (Int) -> Any?,
) : Item() {
    override val key: Any get() = "slider:$title"
}
