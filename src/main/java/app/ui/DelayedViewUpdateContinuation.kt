/*
 * After a delay, attaches the view through owner and shows the snackbar host once the activity's
 * lifecycle is at least STARTED.
 */
package app.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.delay
import o5.SnackbarHost

class DelayedViewUpdateContinuation(
    private val delayMillis: Int,
    private val owner: InsetsAttachHelper,
    private val transaction: SnackbarHost,
    private val view: View,
    private val isVisible: Boolean
) {
    suspend operator fun invoke() {
        // 执行延迟操作
        delay(delayMillis.toLong())
        // 生命周期至少为 STARTED 时执行，否则挂起等待
        owner.activity.lifecycleRegistry.withStateAtLeast(Lifecycle.State.STARTED) {
            // Both calls sit in the lifecycle block, so neither runs while the activity is below
            // STARTED.
            owner.attach(transaction, view, isVisible)
            transaction.show()
        }
    }
}
