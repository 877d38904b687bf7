package ads

import com.google.android.gms.ads.AdRequest
import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until AppOpenLoadCallback resumes the continuation, which must happen exactly once.
 */
internal suspend fun loadAppOpenAd(
    context: Context,
    adUnitId: String,
    request: AdRequest
): Any = suspendCoroutine { cont ->
    AppOpenAd.load(context, adUnitId, request, AppOpenLoadCallback(cont))
}
