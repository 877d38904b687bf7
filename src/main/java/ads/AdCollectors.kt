@file:Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package ads

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import tech.dravalia.ads.banner.DefaultBannerAdLayout

// The banner and interstitial collectors that MainActivity starts. The completion argument is
// unused; MainActivity passes null.

/** Shows or hides the banner for each hidden flag: BannerAdLoader.load. */
fun BannerUnitCollector(
    bannerAd: DefaultBannerAdLayout,
    holder: Ref.ObjectRef<CoroutineScope?>,
    activity: ComponentActivity,
    completion: Continuation<*>?,
): suspend (Boolean) -> Unit = BannerAdLoader(bannerAd, holder, activity)::load

/** On each banner layout change: BannerPreDrawCoroutine, a suspend lambda written in Java. */
fun BannerLayoutCollector(
    bannerAd: DefaultBannerAdLayout,
    container: ViewGroup,
    completion: Continuation<*>?,
): suspend (Boolean) -> Unit =
    BannerPreDrawCoroutine(bannerAd, container, completion) as suspend (Boolean) -> Unit

/** Runs the queued interstitial shows while the activity is resumed: ResumedAdShowRunner. */
fun InterstitialPreloader(
    activity: ComponentActivity,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { ResumedAdShowRunner(activity).run() }
