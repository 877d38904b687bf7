/*
 * Suspends the calling coroutine for one second and ignores the given scope.
 */
package app.links

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayCoroutine : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
      delay(1000)
  }

}
