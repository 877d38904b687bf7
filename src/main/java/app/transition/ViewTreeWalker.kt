package app.transition

import android.view.View
import android.view.ViewGroup

// Yields the view itself, then all of its descendants.
internal class ViewTreeWalker(private val view: View) {
    suspend operator fun SequenceScope<View>.invoke() {
        // The view always comes first, even when it is not a ViewGroup.
        yield(view)
        if (view is ViewGroup) {
            val walker = ChildViewWalker(view)
            // The nested sequence is lazy, so descendants are walked only as consumers pull them.
            yieldAll(sequence {
                with(walker) { invoke() }
            })
        }
    }
}
