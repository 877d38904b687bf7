/*
 * Bind steps and listeners for the settings rows. Each one reads the holder's current item when it
 * is called, so one instance serves every item later bound to that holder. Binders switch on the
 * item's type, and listeners hand user input to the item's function.
 */
package app.settings.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

// The bind blocks and listeners that SettingsItemDelegates hands to the settings rows.

/** Binds a text-only row: mode 0 a HeaderItem title. */
internal class TextItemBinder(
    private val view: TextView,
    private val holder: AdapterDelegateViewHolder<*>,
    private val mode: Int,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        // Headers and toggles show their text; any other item falls back to its toString.
        view.text = when (val item = holder.item) {
            is HeaderItem -> item.title
            is ToggleState -> item.text
            else -> item.toString()
        }
    }
}

/** Binds an ActionItem row (title, subtitle, icon) or a SliderItem row (title, icon, slider). */
internal class DescItemBinder private constructor(
    private val holder: AdapterDelegateViewHolder<*>,
    private val title: TextView,
    private val desc: TextView?,
    private val icon: ImageView,
    private val slider: Slider?,
) : (List<Any>) -> Unit {

    /**
     * Action rows have a subtitle view but no slider.
     */
    constructor(holder: AdapterDelegateViewHolder<*>, title: TextView, desc: TextView, icon: ImageView) :
        this(holder, title, desc, icon, null)

    /**
     * Slider rows have no subtitle view, so desc stays null and the safe calls skip it.
     */
    constructor(holder: AdapterDelegateViewHolder<*>, title: TextView, icon: ImageView, slider: Slider) :
        this(holder, title, null, icon, slider)

    override fun invoke(payloads: List<Any>) {
        when (val item = holder.item) {
            is ActionItem -> {
                title.text = item.title
                desc?.text = item.subtitle
                // A null or blank subtitle hides the view, so no empty line shows under the title.
                desc?.visibility = if (item.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
                showIcon(item.icon)
            }
            is SliderItem -> {
                title.text = item.title
                showIcon(item.icon)
                slider?.let {
                    it.valueFrom = item.range.first.toFloat()
                    it.valueTo = item.range.last.toFloat()
                    it.stepSize = 1f
                    // Clamped into the range so that the slider does not reject a stored value
                    // outside it; for example, 40 in 12..30 shows as 30.
                    it.value = item.value.coerceIn(item.range).toFloat()
                }
            }
        }
    }

    private fun showIcon(drawable: android.graphics.drawable.Drawable?) {
        icon.setImageDrawable(drawable)
        // With no drawable the icon is set to GONE, so the row keeps no space for it.
        icon.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }
}

/** Passes a slider move made by the user to the bound SliderItem. */
internal class SliderChangeListener(
    private val holder: AdapterDelegateViewHolder<*>,
    private val mode: Int,
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Only moves made by the user are passed on, so setting slider.value while binding never
        // writes the value back. With a step size of 1 the float is already whole, so toInt loses
        // nothing.
        if (fromUser) (holder.item as? SliderItem)?.onChange?.invoke(value.toInt())
    }
}

/** A row click: mode 2 runs a ToggleState's action, mode 3 an ActionItem's. */
internal class OnItemClick(
    private val holder: AdapterDelegateViewHolder<*>,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Any mode other than 2 casts the item to ActionItem, and that cast throws if the item
            // has another type.
            2 -> (holder.item as ToggleState).action()
            else -> (holder.item as ActionItem).action()
        }
    }
}
