/*
 * A settings row that runs a function when clicked. Its diff key is built from the title alone.
 */
package app.settings.theme

import android.graphics.drawable.Drawable

/** A clickable row with a title, an optional subtitle and icon; a click runs action. */
data class ActionItem(
    val title: String,
    val subtitle: String?,
    val icon: Drawable?,
    val action: () -> Any?,
) : Item() {
    /**
     * Two action rows with the same title get the same key, so titles must differ within one list.
     */
    override val key: Any get() = "action:$title"

    /** The Java callers' form: defaults is the Kotlin default-argument mask of their call, with no argument left to default here. */
    constructor(title: String, subtitle: String?, icon: Drawable?, action: () -> Any?, defaults: Int) :
        this(title, subtitle, icon, action)
}
