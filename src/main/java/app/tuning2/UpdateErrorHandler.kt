package app.tuning2

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits values to the provided collector, and handles update errors by logging them and
 * cancelling the scope.
 */
class UpdateErrorHandler {

    suspend operator fun invoke(action: FlowCollector<Array<out Any?>>, value: Array<out Any?>) {
        // The value is passed through unchanged.
        action.emit(value)
    }

    suspend fun onError(scope: CoroutineScope, error: Throwable) {
        Log.d("UpdateHelper", "Update flow error", error)
        // Cancelling after logging stops all remaining work in the scope.
        scope.cancel()
    }
}
