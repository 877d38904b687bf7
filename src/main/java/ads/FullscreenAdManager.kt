/*
 * Keeps one loaded fullscreen ad (an AppOpenAd or InterstitialAd) with its load time and shows it
 * when allowed. Both refreshCache and showFullscreenAd try the shared coroutine mutex without
 * waiting, so a call that finds it held returns at once instead of queueing. Loading asks
 * adFetcher for a request or a reason to stop, then passes the request to adLoader. Showing reads
 * fullscreenAdVisible, the purchase flow and lastFullscreenCloseTimeMs before handing the ad a
 * DismissCallback.
 */
package ads

import com.google.android.gms.ads.AdRequest
import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.ads.interstitial.InterstitialAd
import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

class FullscreenAdManager(
    val cacheHours: Int,
    val fullscreenAdVisible: MutableStateFlow<Boolean>,
    val mutex: Mutex,
    val lastFullscreenCloseTimeMs: AtomicLong,
    val removeAdPurchased: Flow<Boolean>,
    val adFetcher: suspend () -> AdRequestResult,
    val adLoader: suspend (AdRequest) -> Any,
) {

    var cachedAd: Pair<Any, Long>? = null

    /**
     * An empty cache is invalid; otherwise the ad counts as fresh while its age is under
     * cacheHours hours, e.g. cacheHours = 4 allows 14,400,000 ms, computed in Long.
     */
    val isCacheValid
        get() = cachedAd?.let { System.currentTimeMillis() - it.second < cacheHours * 3600000L }
            ?: false

    /**
     * Returns null only when the mutex is busy; Unit otherwise, even when every load attempt
     * failed and the cache stays empty.
     */
    suspend fun refreshCache(maxAttempts: Int, delayMs: Int): Unit? {
        // Skip when another load or show is already in progress
        if (!mutex.tryLock()) return null
        try {
            if (isCacheValid) return Unit

            loadAdsWithRetries(maxAttempts, delayMs)?.also {
                synchronized(mutex) {
                    cachedAd = Pair(it, System.currentTimeMillis())
                }
            }
            return Unit
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Delays run only before attempts after the first, so maxAttempts = 3 and delayMs = 1000 wait
     * two seconds at most. Purchased ends the loop at once, and maxAttempts below 1 returns null
     * without fetching.
     */
    suspend fun loadAdsWithRetries(maxAttempts: Int, delayMs: Int): Any? {
        for (attempt in 1..maxAttempts) {
            if (attempt > 1) {
                delay(delayMs.toLong())
            }

            when (val result = adFetcher.invoke()) {
                is Success -> try {
                    return adLoader.invoke(result.adRequest)
                } catch (e: AdLoadException) {
                    // a failed load only uses up this attempt
                }

                is Purchased -> return null
                is NoConsent -> Unit
            }
        }
        return null
    }

    suspend fun showFullscreenAd(
        activity: Activity,
        minIntervalMs: Int
    ): Boolean {
        // Skip when another load or show is already in progress
        if (!mutex.tryLock()) return false
        try {
            if (fullscreenAdVisible.value) return false

            // Proceeds only if the first purchase value arrives within 500 ms and is false; a
            // timeout (null) or true skips.
            if (withTimeoutOrNull(500L) { removeAdPurchased.first() } != false) return false

            synchronized(mutex) {
                if (!isCacheValid) {
                    cachedAd = null
                }

                val ad = cachedAd?.first ?: return false
                val elapsed = System.currentTimeMillis() - lastFullscreenCloseTimeMs.get()

                if (elapsed < minIntervalMs) {
                    return false
                }

                val listener = DismissCallback(this)
                // Set before show so other callers see the ad as visible.
                fullscreenAdVisible.value = true

                when (ad) {
                    is AppOpenAd -> {
                        // Attach the dismiss callback to the remote ad before showing it
                        try {
                            ad.fullScreenContentCallback = listener
                        } catch (e: RemoteException) {
                            Log.i("Ads", "#007 Could not call remote method.", e)
                        }
                        ad.show(activity)
                    }

                    is InterstitialAd -> {
                        ad.fullScreenContentCallback = listener
                        ad.show(activity)
                    }

                    else -> error("Illegal ad format: $ad")
                }
                // Each cached ad is shown once, so a later refresh must load another.
                cachedAd = null
                return true
            }
        } finally {
            mutex.unlock()
        }
    }
}
