/*
 * Turns a Lifecycle's events into a channel-backed flow. An observer forwards each event, and the
 * block stays suspended until the channel closes.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

class LifecycleEventsProducer(
    private val lifecycle: Lifecycle,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProducerScope<Lifecycle.Event>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Lifecycle.Event>) {
        // The result of trySend is ignored, so an event the channel cannot accept is dropped.
        val observer = LifecycleEventObserver { _, event ->
            scope.trySend(event)
        }

        // A newly added observer is first sent the events leading up to the current state, so
        // collection starts with those.
        lifecycle.addObserver(observer)

        // Remove the observer once the channel is closed.
        scope.awaitClose { lifecycle.removeObserver(observer) }
    }
}
