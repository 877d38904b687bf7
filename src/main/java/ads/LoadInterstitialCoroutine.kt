package ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.suspendCoroutine

class LoadInterstitialCoroutine(private val context: Context, private val adUnitId: String, private val adRequest: AdRequest) {
    /**
     * Suspends until InterstitialLoadCallback resumes the continuation. It must resume exactly
     * once, and cancellation does not interrupt the wait.
     */
    suspend fun run(): Any {
        return suspendCoroutine { continuation ->
            InterstitialAd.load(context, adUnitId, adRequest, InterstitialLoadCallback(continuation))
        }
    }
}
