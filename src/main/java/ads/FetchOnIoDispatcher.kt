/*
 * Runs the source on the IO dispatcher and returns its result, or null when that result is empty.
 */
package ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchOnIoDispatcher(
    private val source: suspend () -> Collection<*>?,
) {

    suspend fun run(): Collection<*>? {
        return withContext(Dispatchers.IO) {
            NonEmptyFetch(source).fetch()
        }
    }
}
