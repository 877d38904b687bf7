/*
 * Recomputes the view's margins from its stored initial margin each time insets arrive.
 */
package insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import ru.ee.R

/**
 * Keeps a snackbar that has no anchor view clear of the navigation bar and the keyboard: its
 * margins become the ones recorded before any insets plus the part of the insets that the
 * snackbar's parent [anchor] does not already keep clear below itself.
 */
class AnchorInsetsCallback(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val anchor: View,
) : (View, Insets) -> Unit {

    override fun invoke(view: View, insets: Insets) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // This is the space between the anchor's bottom and the root's bottom, never negative:
        // with a root of 2400 px, an anchor top of 1800 and a height of 500, it is 100.
        val gapBelowAnchor = (anchor.rootView.height - location[1] - anchor.height).coerceAtLeast(0)
        // The view must carry a Rect under tag_initial_margin, or the cast throws.
        val initialMargin = view.getTag(R.id.tag_initial_margin) as Rect
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = initialMargin.left + insets.left
            rightMargin = initialMargin.right + insets.right
            // Only the part of the insets beyond that gap is added: a bottom inset of 150 with a
            // gap of 100 adds 50, and an inset of 80 adds 0.
            bottomMargin = initialMargin.bottom + (insets.bottom - gapBelowAnchor).coerceAtLeast(0)
        }
    }
}
