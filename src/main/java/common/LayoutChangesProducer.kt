/*
 * Sends a view's visibility into a callbackFlow each time the view is laid out again.
 */
package common

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * Producer of a callbackFlow: sends initial, then whether the view is visible after each of its
 * layout changes, until the flow is cancelled.
 */
class LayoutChangesProducer(
  private val view: View,
  private val initial: Boolean,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProducerScope<Boolean>) -> Unit {

  override suspend fun invoke(scope: ProducerScope<Boolean>) {
    // trySend never suspends; a value that the channel can't take is dropped.
    scope.trySend(initial)
    val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
      scope.trySend(v.visibility == View.VISIBLE)
    }
    view.addOnLayoutChangeListener(listener)
    // Waits until cancellation, then removes the listener; without awaitClose the callbackFlow
    // would end with an error.
    scope.awaitClose { view.removeOnLayoutChangeListener(listener) }
  }
}
