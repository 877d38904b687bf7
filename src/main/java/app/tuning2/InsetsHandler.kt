/*
 * Runs one of five view callbacks chosen by the constructor's variant, taking two untyped
 * arguments and casting them to what that variant expects. Variants 0, 2 and 3 add one system
 * inset edge to a view's padding: bottom for a RecyclerView, top for an AppBarLayout, bottom for a
 * LinearLayout. Variant 1 inflates a layout for a parent, and any other variant moves a
 * FloatingActionButton's bottom margin by the bottom inset. The companion holds one shared
 * instance per variant.
 */
package app.tuning2

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.feedback.applyPaddingOffsets
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.graphics.Insets as InsetsValues
import ru.ee.R

/**
 * Insets and inflation callbacks; [variant] selects which one this instance runs.
 */
class InsetsHandler(
    private val variant: Int,
) : (Any, Any) -> Any {

    /**
     * A wrong argument type for the chosen variant fails at the cast. Only variant 1 returns
     * something other than Unit.
     */
    override fun invoke(arg1: Any, arg2: Any): Any {
        when (variant) {
            0 -> {
                val view = arg1 as RecyclerView
                val insets = arg2 as InsetsValues
                view.applyPaddingOffsets(paddingBottom = insets.bottom)
            }
            1 -> {
                val parent = arg1 as ViewGroup
                val layoutId = (arg2 as Number).toInt()
                val inflater = LayoutInflater.from(parent.context)
                // Passing false gives the view the parent's layout params without attaching it, so
                // the caller adds it.
                return inflater.inflate(layoutId, parent, false)
            }
            2 -> {
                val layout = arg1 as AppBarLayout
                val insets = arg2 as InsetsValues
                layout.applyPaddingOffsets(paddingTop = insets.top)
            }
            3 -> {
                val layout = arg1 as LinearLayout
                val insets = arg2 as InsetsValues
                layout.applyPaddingOffsets(paddingBottom = insets.bottom)
            }
            else -> {
                val view = arg1 as FloatingActionButton
                val insets = arg2 as InsetsValues
                val insetsValue: Int? = insets.bottom
                // The starting margin must already be stored under this tag, or the cast fails.
                val initialMargin = view.getTag(R.id.tag_initial_margin) as Rect
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    // Only margin layout params carry a bottom margin to offset
                    if (this is ViewGroup.MarginLayoutParams && insetsValue != null) {
                        // Adding the inset to the stored margin instead of the current one stops
                        // repeated inset passes from piling up; an initial 16 plus an inset of 48
                        // gives 64 each time.
                        bottomMargin = initialMargin.bottom + insetsValue
                    }
                }
                view.parent?.requestLayout()
            }
        }
        return Unit
    }

    companion object {

        @JvmField
        val recyclerInsets = InsetsHandler(0)

        @JvmField
        val inflater = InsetsHandler(1)

        @JvmField
        val appBarInsets = InsetsHandler(2)

        @JvmField
        val imeInsets = InsetsHandler(3)

        @JvmField
        val fabInsets = InsetsHandler(4)
    }
}
