/*
 * Calls holder.prepare() first, then combines the flow with the controller's unit ids through
 * CombinedStateHandler, collecting until cancelled.
 */
package app.lifecycle

import ads.BannerAdController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun ScopedFlowCollector(
  holder: ActivityHolder,
  flow: Flow<*>,
  controller: BannerAdController,
) {
  holder.prepare()
  val unitIds = controller.unitIds()
  combine(flow, unitIds, CombinedStateHandler(holder, null)).collect()
}
