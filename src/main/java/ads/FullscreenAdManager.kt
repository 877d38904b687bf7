package ads

import a3.g_2
import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.internal.ads.lk
import com.google.android.gms.internal.ads.rb
import com.google.android.gms.internal.ads.ss
import java.util.concurrent.atomic.AtomicLong
import k3.a_2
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
    val adFetcher: suspend () -> AdFetchResult,
    val adShower: suspend (g_2) -> Any,
) {

    var cachedAd: Pair<Any, Long>? = null

    /**
     * An empty cache is invalid; with cacheHours = 1 an ad stays valid for under 3,600,000 ms.
     */
    val isCacheValid
        get() = cachedAd?.let { System.currentTimeMillis() - it.second < cacheHours * 3600000L }
            ?: false

    /**
     * Returns null only when the lock is busy; otherwise Unit, even if every load attempt failed.
     */
    suspend fun refreshCache(maxAttempts: Int, delayMs: Int): Unit? {
        // Skip when another load or show is already in progress
        if (!mutex.tryLock()) return null
        try {
            if (isCacheValid) return Unit

            loadAdsWithRetries(maxAttempts, delayMs)?.also {
                // Same monitor as in showFullscreenAd, so cachedAd is not written while it is
                // being read there.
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
     * Waits only between attempts: 3 attempts with delayMs = 1000 wait 2000 ms at most. Zero
     * attempts returns null at once.
     */
    suspend fun loadAdsWithRetries(maxAttempts: Int, delayMs: Int): Any? {
        for (attempt in 1..maxAttempts) {
            if (attempt > 1) {
                delay(delayMs.toLong())
            }

            when (val result = adFetcher.invoke()) {
                is AdFetchResult.Success -> try {
                    return adShower.invoke(result.adRequest)
                } catch (e: AdLoadException) {
                    // a failed load only uses up this attempt
                }

                AdFetchResult.Purchased -> return null
                AdFetchResult.NoConsent -> Unit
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

            // Continues only on a first value of false within 500 ms; true or a timeout skips the
            // ad.
            if (withTimeoutOrNull(500L) { removeAdPurchased.first() } != false) return false

            synchronized(mutex) {
                // Drop an expired ad so it is never shown.
                if (!isCacheValid) {
                    cachedAd = null
                }

                val ad = cachedAd?.first ?: return false
                val elapsed = System.currentTimeMillis() - lastFullscreenCloseTimeMs.get()

                // Closed 20,000 ms ago with minIntervalMs = 30,000 means no ad yet.
                if (elapsed < minIntervalMs) {
                    return false
                }

                val listener = DismissCallback(this)
                fullscreenAdVisible.value = true

                when (ad) {
                    is a_2 -> {
                        // Attach the dismiss callback to the remote ad before showing it
                        try {
                            (ad as lk).c?.p1(h3.s_2(listener))
                        } catch (e: RemoteException) {
                            ss.i("#007 Could not call remote method.", e)
                        }
                        ad.b(activity)
                    }

                    is rb -> {
                        ad.b.u = listener
                        ad.b(activity)
                    }

                    else -> error("Illegal ad format: $ad")
                }
                // Each cached ad is shown at most once.
                cachedAd = null
                return true
            }
        } finally {
            mutex.unlock()
        }
    }
}
