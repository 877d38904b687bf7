/*
 * A switch-row model. Its key is built from the text, so two switches need different labels.
 */
package app.settings.theme

/** A switch row; a click runs action, which flips the stored value. */
data class ToggleState(
    @JvmField val text: String,
    @JvmField val checked: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val action: () -> Any?,
) : Item() {
    override val key: Any get() = "toggle:$text"
}
