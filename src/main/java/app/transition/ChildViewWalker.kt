/*
 * A recursive pre-order walk for a sequence builder: a group with children A (holding A1) and B
 * yields A, A1, B.
 */
package app.transition

import android.view.View
import android.view.ViewGroup

// Yields every descendant of the root group, depth first.
internal class ChildViewWalker(private val root: ViewGroup) {
    suspend operator fun SequenceScope<View>.invoke() {
        walk(root)
    }

    private suspend fun SequenceScope<View>.walk(group: ViewGroup) {
        val count = group.childCount
        for (i in 0 until count) {
            val child = group.getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                walk(child)
            }
        }
    }
}
