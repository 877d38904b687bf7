package ads

import a3.g_2
import android.content.Context
import k3.a_2
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until RewardedLoadCallback resumes the continuation, which must happen exactly once.
 */
internal suspend fun loadRewardedAd(
    context: Context,
    adUnitId: String,
    request: g_2
): Any = suspendCoroutine { cont ->
    a_2.a(context, adUnitId, request, RewardedLoadCallback(cont))
}
