/*
 * Turns the activity's lifecycle into a callback flow built by LifecycleEventsProducer, then
 * suspends while collecting it with i_2(1, handler).
 */
package app.lifecycle

import androidx.activity.ComponentActivity
import androidx.lifecycle.i_2
import common.LifecycleEventsProducer
import handlers.LifecycleEventHandler
import kotlinx.coroutines.flow.callbackFlow

suspend fun LifecycleFlowCollector(
  activity: ComponentActivity,
  handler: LifecycleEventHandler,
) {
  val lifecycle = activity.lifecycle
  callbackFlow(LifecycleEventsProducer(lifecycle, null)).collect(i_2(1, handler))
}
