/*
 * Returns the source's collection, but maps an empty one to null.
 */
package ads

class NonEmptyFetch(
    private val source: suspend () -> Collection<*>?,
) {

    suspend fun fetch(): Collection<*>? {
        return source()?.takeIf { it.isNotEmpty() }
    }
}
