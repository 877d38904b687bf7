package ads

class TimedPlacementLoader(
    private val adManager: AdManager,
    private val maxAttempts: Int,
    private val retryDelayMs: Int,
) {

    suspend fun run() {
        adManager.run {
            // Both are passed through unchanged; the retries happen inside the app-open ad.
            appOpenAd.loadAdsWithRetries(maxAttempts, retryDelayMs)
        }
    }
}
