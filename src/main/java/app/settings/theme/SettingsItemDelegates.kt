/*
 * Packs a dozen small functions into one Function1 class, and the kind given to the constructor
 * picks what each instance does; the companion holds one shared instance per kind. Kinds 0 to 3
 * convert values. Kinds 4 to 10 set up an adapterdelegates4 view holder by finding its views,
 * attaching listeners and registering a bind block. Any other kind maps an Item to its key. invoke
 * switches on kind and passes holders to bind, which switches on kind again.
 */
package app.settings.theme

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.slider.Slider

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import kotlin.jvm.internal.Lambda
import app.tuner.TunerActionFunction
import ru.ee.R

private typealias AdapterDelegateItem = AdapterDelegateViewHolder<*>

/** The adapterdelegates4 DSL's bind block, under the name these binders use. */
private fun AdapterDelegateItem.onBind(block: (List<Any>) -> Unit) = bind(block)

/**
 * Extending Lambda with arity 1 lets each instance go wherever a one-argument function is
 * expected, and kind stays fixed for the instance's life.
 */
internal class SettingsItemDelegates(
    private val kind : Int)
    : Lambda<Any?>(1),
    Function1<Any?, Any?>
{

    companion object
    {
        // Turns a position, such as a selected dialog index, into the ThemeOption at that
        // position.
        val themeIndexDelegate = SettingsItemDelegates(0)

        val enumOrdinalDelegate = SettingsItemDelegates(1)

        val clickDismissDelegate = SettingsItemDelegates(2)

        val numberToStringDelegate = SettingsItemDelegates(3)

        val textItemDelegate = SettingsItemDelegates(4)

        val emptyItemDelegate = SettingsItemDelegates(5)

        val fontItemDelegate = SettingsItemDelegates(6)

        val checkableItemDelegate = SettingsItemDelegates(7)

        val sliderItemDelegate = SettingsItemDelegates(8)

        val textDescItemDelegate = SettingsItemDelegates(9)

        val titleItemDelegate = SettingsItemDelegates(10)

        // Kind 11 has no branch of its own in invoke, so this instance casts its argument to Item
        // and returns its key.
        val iconItemDelegate = SettingsItemDelegates(11)
    }

    // Views are looked up and listeners attached directly here, while the block given to onBind is
    // what adapterdelegates4 later calls with the payload list. Kinds 4 and 7 share TextItemBinder
    // and differ only in the number passed to it.
    fun bind(
        holder : AdapterDelegateItem)
    {
        when (kind) {
            4 -> {
                val view = holder.itemView as TextView
                val binder = TextItemBinder(
                    view, holder, 0)
                holder.onBind(binder)
            }

            // Kind 5 attaches nothing and registers no bind block, so the view is left as
            // inflated.
            5 -> return

            6 -> {
                val title = holder.findViewById<TextView>(R.id.itemSettingsFontTitle)
                val minLetter = holder.findViewById<TextView>(R.id.itemSettingsFontMinLetter)
                val maxLetter = holder.findViewById<TextView>(R.id.itemSettingsFontMaxLetter)
                val example = holder.findViewById<TextView>(R.id.itemSettingsFontExample)
                val icon = holder.findViewById<ImageView>(R.id.itemSettingsFontIcon)
                val slider = holder.findViewById<Slider>(R.id.itemSettingsFontSlider)

                val sliderListener = SliderChangeListener(holder, 0)
                slider.addOnChangeListener(sliderListener)

                val previewListener = FontPreviewListener(example)
                slider.addOnChangeListener(previewListener)

                val binder = FontItemBinder(
                    title, holder, icon, minLetter, maxLetter, example, slider)
                holder.onBind(binder)
            }

            7 -> {
                val view = holder.itemView as TextView
                val binder = TextItemBinder(
                    view, holder, 1)
                holder.onBind(binder)
            }

            8 -> {
                val title = holder.findViewById<TextView>(R.id.itemSettingsSliderTitle)
                val icon = holder.findViewById<ImageView>(R.id.itemSettingsSliderIcon)
                val slider = holder.findViewById<Slider>(R.id.itemSettingsSlider)
                val sliderListener = SliderChangeListener(holder, 1)
                slider.addOnChangeListener(sliderListener)
                // The third argument here is the slider, while the default branch passes a
                // description TextView and then the icon, so the two calls use different argument
                // orders.
                val binder = DescItemBinder(holder,
                    title, icon, slider)
                holder.onBind(binder)
            }

            9 -> {
                val view = holder.itemView as CompoundButton
                view.setOnClickListener(OnItemClick(holder, 2))
                // The cast lets TunerActionFunction serve as the bind block, and clicks on the
                // button go through OnItemClick with mode 2.
                holder.onBind(TunerActionFunction(view, 6, holder) as (List<Any>) -> Unit)
            }

            else -> {
                // Reached by kind 10 and by any other kind that reaches bind, this branch makes
                // the whole item view clickable.
                val title = holder.findViewById<TextView>(R.id.itemSettingsTextTitle)
                val desc = holder.findViewById<TextView>(R.id.itemSettingsTextDesc)
                val icon = holder.findViewById<ImageView>(R.id.itemSettingsTextIcon)
                val clickListener = OnItemClick(holder, 3)
                holder.itemView.setOnClickListener(clickListener)
                val binder = DescItemBinder(holder,
                    title, desc, icon)
                holder.onBind(binder)
            }
        }
    }

    // Each branch casts value to the type it needs without a check, so an argument of the wrong
    // type throws. Holder kinds return Unit only to satisfy Function1.
    override operator fun invoke(value : Any?): Any
    {
        when (kind) {
            0 -> {
                val index = value as Int
                // For example, 0 gives the first declared option, and an index outside 0 until
                // values().size throws ArrayIndexOutOfBoundsException.
                return ThemeOption.values()[index]
            }

            1 -> {
                val constant = value as Enum<*>
                // The ordinal is the declaration position, so the third constant gives 2, and kind
                // 0 maps such an ordinal back to a ThemeOption.
                return constant.ordinal
            }

            2 -> {
                val option = value as ThemeOption
                // Selecting is a side effect, and nothing useful is returned.
                option.select()
                return Unit
            }

            3 -> {
                val number = value as Number
                // For example, 3 gives "3" and 1.5f gives "1.5".
                return number.toString()
            }

            4 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            5 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            6 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            7 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            8 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            9 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            10 -> {
                bind(value as AdapterDelegateItem)
                return Unit
            }

            else -> {
                val item = value as Item
                return item.key
            }
        }
    }
}
