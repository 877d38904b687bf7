package app.ui

import android.view.View

class ViewAnimationContinuation(
    private val owner: InsetsAttachHelper,
    private val view: View
) {
    suspend operator fun invoke(scope: SequenceScope<View>) {
        // Every view yielded into scope comes from owner.insetsHandler for this view.
        owner.insetsHandler(scope, view)
    }
}
