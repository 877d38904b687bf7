/*
 * Yields three lists of views found under root into the caller's sequence, in a fixed order. First
 * come floating action buttons whose e() returns true, then visible t4.a_2 views, then visible
 * u4.a_2 views.
 */
package app.ui

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.feedback.findViewsOfType
import app.ui.feedback.isViewVisible

suspend fun SequenceScope<List<View>>.hideFabs(root: View) {
    yieldAll(iterator<List<View>> {
        val fabs = ArrayList<FloatingActionButton>()
        findViewsOfType(root, fabs, FloatingActionButton::class)
        // These buttons are filtered by their own e() result, not by isViewVisible.
        val shown = fabs.filter { it.e() }
        yield(shown)

        val others = ArrayList<t4.a_2>()
        findViewsOfType(root, others, t4.a_2::class)
        yield(others.filter { isViewVisible(it, true) })

        val more = ArrayList<u4.a_2>()
        findViewsOfType(root, more, u4.a_2::class)
        yield(more.filter { isViewVisible(it, true) })
    })
}
