/*
 * Binds one view to the owner's insetsHandler as a sequence-builder block. Invoking it passes the
 * scope, the view and the current continuation straight to that handler, which decides what is
 * yielded and when the block resumes.
 */
package app.ui

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class InsetsTargetScan(
    private val owner: InsetsAttachHelper,
    private val view: View,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (SequenceScope<View>) -> Unit {
    override suspend fun invoke(scope: SequenceScope<View>) {
        // Every view yielded into scope comes from owner.insetsHandler for this view.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> owner.insetsHandler(scope, view, continuation) }
    }
}
