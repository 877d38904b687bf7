/*
 * Exposes a suspend extension lambda as a plain three-argument function, so callers can pass
 * (scope, root, continuation) directly. invoke casts the stored lambda to that raw form and
 * forwards all three arguments, and any suspension happens at the yields.
 */
package app.ui

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.feedback.collectViewsOfType
import app.ui.feedback.isViewShown
import kotlin.coroutines.Continuation

/**
 * InsetsAttachHelper's insetsHandler: the suspend block (SequenceScope<View>, root) that yields the
 * views under root a snackbar may sit above: the shown floating action buttons, then the shown
 * extended ones and bottom navigation bars.
 */
class ViewTreeScanner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * A suspend lambda with a receiver and one parameter is also a function of the receiver, the
     * argument and a continuation, which is what makes this cast work.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        (scan as (Any?, Any?, Any?) -> Any?).invoke(first, second, third)

    private companion object {
        // Floating action buttons pass if isOrWillBeShown is true, so one that is still animating
        // in counts. The other views must be shown and also VISIBLE. Example: a hidden FAB and a
        // visible bottom bar yield only the bar.
        val scan: suspend SequenceScope<View>.(View) -> Unit = { root ->
            val fabs = ArrayList<View>()
            root.collectViewsOfType(fabs, FloatingActionButton::class)
            yieldAll(fabs.filter { (it as FloatingActionButton).isOrWillBeShown })
            val others = ArrayList<View>()
            root.collectViewsOfType(others, ExtendedFloatingActionButton::class)
            root.collectViewsOfType(others, BottomNavigationView::class)
            yieldAll(others.filter { it.isViewShown(true) && it.visibility == View.VISIBLE })
        }
    }
}
