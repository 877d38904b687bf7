/*
 * Reruns ScopedFlowCollector each time the activity reaches STARTED and cancels it below STARTED.
 * It returns only once the lifecycle is destroyed.
 */
package app.lifecycle

import ads.BannerAdController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleStartCollector(
  holder: ActivityHolder,
  flow: Flow<*>,
  controller: BannerAdController,
) {
  holder.activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    ScopedFlowCollector(holder, flow, controller)
  }
}
