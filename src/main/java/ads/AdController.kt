package ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.ActivityTaskSource

/** What AdManager offers: consent and purchase state, the interstitial queue, and ad requests. */
interface AdController {
    val adSize: Flow<Boolean>

    fun setSize(width: Int, height: Int)

    fun getAdUnitId(): String

    fun getBannerAdView(): MutableStateFlow<Boolean>

    fun isVisible(adIndex: Int): Boolean

    fun getAdSizes(): StateFlow<Int>

    fun getAdSizeInfo(): Flow<Boolean>

    fun getActivityActions(): ActivityTaskSource

    suspend fun loadAd(): ConsentState
}
