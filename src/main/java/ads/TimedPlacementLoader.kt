package ads

class TimedPlacementLoader(
    private val adManager: AdManager,
    private val rangeStart: Int,
    private val rangeEnd: Int,
) {

    suspend fun run() {
        adManager.run {
            // The range is passed through unchanged; retries happen inside the cache.
            cache.loadAdsWithRetries(rangeStart, rangeEnd)
        }
    }
}
