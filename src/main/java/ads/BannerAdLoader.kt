/*
 * Shows or hides a banner container and, when shown, fills it with an AdMob view sized to the
 * container's inner width and starts coroutines that keep it updated. Each call cancels the scope
 * left in holder by the previous call, so only the latest load's work runs. One load-status flow
 * is shared by the ad listener, the enabled/ready collector and the home banner controller.
 */
package ads

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import banner.HomeBannerController
import banner.bindBanner
import banner.updateBanner
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import listener.BannerAdListener
import ru.ee.R
import ru.dravalia.guitartuner.MainActivity
import tech.dravalia.ads.banner.DefaultBannerAdLayout

class BannerAdLoader(
    private val bannerAd: DefaultBannerAdLayout,
    private val holder: Ref.ObjectRef<CoroutineScope?>,
    private val activity: ComponentActivity,
) {

    suspend fun load(hidden: Boolean) {
        val bannerAd = this.bannerAd

        bannerAd.visibility = if (!hidden) View.VISIBLE else View.GONE

        // This runs even when hiding, so hiding also stops the previous call's collectors before
        // their views are removed.
        holder.element?.cancel()
        bannerAd.removeAllViews()

        // Should be called after bannerAd visibility set
        if (bannerAd.visibility != View.VISIBLE) {
            return
        }

        // Child scope of the activity's lifecycle scope, cancelled on the next call
        val context = activity.lifecycleScope.coroutineContext
        // With the lifecycle Job as parent, destroying the activity cancels this scope too, while
        // cancelling this scope leaves the activity's scope running.
        holder.element = CoroutineScope(context + Job(context[Job]))

        // Suspends once so other queued work can run before the width is read; if the width is
        // still zero, the fallback below applies.
        if (!bannerAd.isLaidOut) {
            yield()
        }

        val adWidth = bannerAd.measuredWidth - bannerAd.paddingLeft - bannerAd.paddingRight

        View.inflate(bannerAd.context, R.layout.banner_layout, bannerAd)

        val admobLayout = checkNotNull(bannerAd.findViewById<ViewGroup>(R.id.bannerLayoutAdmobRoot))
        val admob = AdView(bannerAd.context).also {
            it.id = R.id.bannerLayoutAdmob
            it.adUnitId = bannerAd.bannerAdUnitId
            // The width is converted from pixels to dp, so 984 px at density 2.625 gives 374 dp. A
            // width of zero or less falls back to SMART_BANNER.
            it.adSize = if (adWidth > 0) {
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    it.context,
                    (adWidth / it.resources.displayMetrics.density).toInt()
                )
            } else {
                AdSize.SMART_BANNER
            }
        }

        admobLayout.addView(
            admob,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val scope = checkNotNull(holder.element)
        val adHelper = (activity as MainActivity).adsComponent()
        val bannerAdmob = checkNotNull(bannerAd.admob)

        val loaded = Ref.ObjectRef<MutableStateFlow<Boolean>>()
        loaded.element = MutableStateFlow(false)
        bannerAdmob.visibility = View.GONE
        bannerAdmob.adListener = BannerAdListener(activity, loaded, bannerAdmob)
        val state = adHelper.state
        // Re-runs updateBanner whenever enabled or ready changes, and collects only while the
        // activity is at least STARTED.
        combine(state.enabledFlow(), state.readyFlow()) { enabled, ready ->
            updateBanner(adHelper, bannerAdmob, loaded, enabled, ready)
        }
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .launchIn(scope)
        scope.launch { bindBanner(activity, bannerAdmob) }

        HomeBannerController(
            checkNotNull(holder.element),
            activity,
            loaded.element,
            (activity as MainActivity).adsComponent(),
            checkNotNull(bannerAd.home),
        )
    }
}
