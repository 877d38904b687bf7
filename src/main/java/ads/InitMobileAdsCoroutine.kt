/*
 * Wraps MobileAds.initialize in a suspending call that returns once the SDK's completion callback
 * fires.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InitMobileAdsCoroutine(private val context: Context) {
    suspend fun run() {
        suspendCoroutine<Unit> { continuation ->
            MobileAds.initialize(context) { continuation.resume(Unit) }
        }
    }
}
