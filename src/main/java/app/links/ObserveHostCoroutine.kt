package app.links

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ObserveHostCoroutine(
  val viewModel: ProductViewModel
) : suspend (CoroutineScope) -> Any? {

  /**
   * Suspends until viewModel.connected emits, then returns that first value.
   */
  override suspend fun invoke(scope: CoroutineScope): Any? =
      viewModel.connected.first()

}
