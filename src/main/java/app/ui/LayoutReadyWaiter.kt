/*
 * Turns layout passes into a flow of whether the view counts as visible. The flow stops listening
 * once the collector cancels.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.ui.feedback.isViewVisible

/**
 * Emits the view's state right away and again after every global layout pass.
 */
fun waitForLayout(view: View, attached: Boolean): Flow<Boolean> = callbackFlow {
    // Sends before the listener is added, so collectors get a value without waiting for a layout
    // pass.
    trySend(isViewVisible(view, attached))
    val callback = ViewTreeObserver.OnGlobalLayoutListener {
        trySend(isViewVisible(view, attached))
    }
    val tree = view.viewTreeObserver
    tree.addOnGlobalLayoutListener(callback)
    awaitClose {
        // A dead observer throws on removal, so the view's current observer is used instead.
        if (tree.isAlive) {
            tree.removeOnGlobalLayoutListener(callback)
        } else {
            view.viewTreeObserver.removeOnGlobalLayoutListener(callback)
        }
    }
}
