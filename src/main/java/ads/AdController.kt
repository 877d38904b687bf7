/*
 * Interface for watching consent, remove-ads purchase and home refresh count as flows, and for
 * driving interstitial preload and show. loadAd is its only suspending member and reports the
 * outcome as an AdRequestResult instead of throwing.
 */
package ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.ActivityTaskSource

/** What AdManager offers: consent and purchase state, the interstitial queue, and ad requests. */
interface AdController {
    val consentGiven: Flow<Boolean>

    fun preloadInterstitial(maxAttempts: Int, retryDelayMs: Int)

    fun getAdUnitId(): String

    fun getFullscreenAdState(): MutableStateFlow<Boolean>

    fun showInterstitial(minIntervalMs: Int): Boolean

    fun getHomeRefreshCount(): StateFlow<Int>

    fun getRemoveAdPurchased(): Flow<Boolean>

    fun getActivityActions(): ActivityTaskSource

    suspend fun loadAd(): AdRequestResult
}
