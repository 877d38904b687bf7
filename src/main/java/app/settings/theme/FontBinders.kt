/*
 * FontItemBinder sets up the row from the bound SliderItem and sizes the preview once.
 * FontPreviewListener then resizes the preview on every value change. It does not filter on
 * fromUser, so the preview follows both code changes and user drags.
 */
package app.settings.theme

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

// The bind block and listener of SettingsItemDelegates kind 6: a text-size slider row with a preview.

/** Shows the slider's value as the example's text size (sp). */
internal class FontPreviewListener(private val example: TextView) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        example.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
    }
}

/** Binds a SliderItem as a text-size row: the smallest and largest letters and the example. */
internal class FontItemBinder(
    private val title: TextView,
    private val holder: AdapterDelegateViewHolder<*>,
    private val icon: ImageView,
    private val minLetter: TextView,
    private val maxLetter: TextView,
    private val example: TextView,
    private val slider: Slider,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val item = holder.item as SliderItem
        title.text = item.title
        icon.setImageDrawable(item.icon)
        // The end letters are drawn at the two extreme sizes of the range, for example 12 and 30
        // for the range 12..30.
        minLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.range.first.toFloat())
        maxLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.range.last.toFloat())
        slider.valueFrom = item.range.first.toFloat()
        slider.valueTo = item.range.last.toFloat()
        slider.stepSize = 1f
        // coerceIn keeps a stored value that lies outside the range from being rejected by Slider.
        // For example, with the range 12..30, a stored 40 shows as 30.
        slider.value = item.value.coerceIn(item.range).toFloat()
        // Reads slider.value back so that the preview uses the clamped size.
        example.setTextSize(TypedValue.COMPLEX_UNIT_SP, slider.value)
    }
}
