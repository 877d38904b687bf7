/*
 * Builds ad requests and runs the interstitial and app-open full-screen ads for the application.
 * Every request goes through loadAd: a purchase returns Purchased, undecided or refused consent
 * returns NoConsent, and otherwise the SDK is initialized and a request, with optional keywords,
 * is returned as Success. Both full-screen managers are built lazily from this manager, which
 * holds the visibility flow, the last close time and the mutex. Activity lifecycle callbacks track
 * the resumed activity, and lastResumedActivity is handed to LifecycleAdGate. All coroutines run
 * in the given lifecycle's scope.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import tasks.activityTaskQueue
import tasks.enqueue
import util.onDestroy
import util.ActivityTaskQueue
import util.ActivityTaskSource
import app.ui.MutableFlowWrapper
import util.asFlow
import util.getTestDeviceId
import util.intFlow
import util.reportError
import java.util.concurrent.atomic.AtomicLong
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

class AdManager(val app: Application, lifecycle: Lifecycle, prefs: SharedPreferences, consentStatus: MutableStateFlow<Boolean?>, removeAdPurchased: Flow<Boolean>, private val testAds: Boolean): AdController {
    @JvmField val removeAdPurchasedFlow: Flow<Boolean> = removeAdPurchased
    private val adUnitId: String = "ca-app-pub-0000000000000000/0000000000"
    val interstitialAdUnitId: String = "ca-app-pub-0000000000000000/1111111111"

    // Supplies texts whose most frequent words are added to the ad request as keywords.
    private val keywordsProvider: (suspend () -> Collection<String>)? = null

    private val scope: LifecycleCoroutineScope = lifecycle.coroutineScope

    /**
     * Null means consent is still undecided and is skipped, so consentGiven.first() in loadAd
     * suspends until the status becomes true or false.
     */
    override val consentGiven: Flow<Boolean> = consentStatus.filterNotNull()

    private val activityActions: ActivityTaskQueue = activityTaskQueue(1, true)

    /**
     * Read through intFlow from prefs under this key; getHomeRefreshCount exposes it only as a
     * read-only StateFlow.
     */
    private val homeRefreshCount: MutableStateFlow<Int> = prefs.intFlow("tech.dravalia.ads.AdHelper.homeAdRefreshCount").asFlow()

    /** Whether a full-screen ad is showing. */
    @JvmField val fullscreenAdVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** When the last full-screen ad closed (epoch millis); DismissCallback sets it. */
    @JvmField val lastFullscreenCloseTimeMs: AtomicLong = AtomicLong(0)

    /** Shared by both full-screen ads, so only one of them loads or shows at a time. */
    @JvmField val mutex: Mutex = Mutex()

    /**
     * Built on first access, so neither manager exists until something preloads or shows it; the
     * cast throws ClassCastException if AdRequestProvider returns another type.
     */
    private val interstitialLazy = lazy { AdRequestProvider(this, 1).invoke() as FullscreenAdManager }
    private val appOpenLazy = lazy { AdRequestProvider(this, 0).invoke() as FullscreenAdManager }

    // The last resumed activity, in which the app-open ad shows when the app comes to the foreground.
    private val lastResumedActivity = Ref.ObjectRef<WeakReference<Activity>?>()

    /** The app-open ad. */
    val appOpenAd: FullscreenAdManager get() = appOpenLazy.value

    init {
        // Sets this device as a test device for the whole SDK before any request is built; loadAd
        // reports an error if the request still isn't treated as coming from a test device.
        if (testAds) {
            val requestConfiguration = RequestConfiguration.Builder()
                    .setTestDeviceIds(listOf(getTestDeviceId(app)))
                    .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }
        // Unlike lastResumedActivity, this holds the activity strongly and is cleared on pause, so
        // it is non-null only while some activity is resumed.
        var currentActivity: Activity? = null
        val activityTracker = object: Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                lastResumedActivity.element = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // If a newer activity has already resumed, a late pause from an older activity
                // leaves the newer one in place.
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }
        app.registerActivityLifecycleCallbacks(activityTracker)
        // Without this, the application would keep calling the tracker after this lifecycle is
        // destroyed.
        lifecycle.onDestroy {
            app.unregisterActivityLifecycleCallbacks(activityTracker)
        }
        val refreshInterval = 10_000
        // Runs until the lifecycle scope is cancelled. It wakes every 10 seconds and acts only
        // while an activity is resumed.
        scope.launch {
            while (true) {
                delay(refreshInterval.toLong())
                if (currentActivity != null) {
                    lastFullscreenCloseTimeMs.incrementAndGet()
                }
            }
        }
        // The app-open ad shows each time the app comes to the foreground, then the next one loads.
        scope.launch {
            LifecycleAdGate(lifecycle, lastResumedActivity, 1000, this@AdManager).run()
        }
    }

    /**
     * Returns at once, and the load runs in the lifecycle scope. If this is the first use, the
     * call also creates the interstitial manager.
     */
    override fun preloadInterstitial(maxAttempts: Int, retryDelayMs: Int) {
        scope.launch {
            interstitialLazy.value.refreshCache(maxAttempts, retryDelayMs)
        }
    }

    override fun getAdUnitId(): String {
        return adUnitId
    }

    override fun getFullscreenAdState(): MutableStateFlow<Boolean> {
        return fullscreenAdVisible
    }

    /**
     * True means a cached interstitial existed and a show was queued, not that it was shown; the
     * queued showFullscreenAd may still return false.
     */
    override fun showInterstitial(minIntervalMs: Int): Boolean {
        var visible = false
        if (interstitialLazy.value.isCacheValid) {
            activityActions.enqueue { activity: Activity ->
                if (interstitialLazy.value.showFullscreenAd(activity, minIntervalMs)) {
                    // After a successful show, the task keeps running for one more second, even if
                    // cancelled, before it finishes.
                    withContext(NonCancellable) {
                        delay(1000)
                    }
                }
            }
            visible = true
        }
        return visible
    }

    /** Whether a full-screen ad is showing. */
    fun fullscreenAdShowing(): StateFlow<Boolean> = fullscreenAdVisible

    override fun getHomeRefreshCount(): StateFlow<Int> {
        return homeRefreshCount
    }

    override fun getRemoveAdPurchased(): Flow<Boolean> {
        return removeAdPurchasedFlow
    }

    override fun getActivityActions(): ActivityTaskSource {
        return activityActions
    }

    /**
     * Both first() calls suspend until their flows emit, so this can wait indefinitely on an
     * undecided purchase or consent state.
     */
    override suspend fun loadAd(): AdRequestResult {
        // Purchase is checked before consent, so buyers get Purchased even while consent is
        // undecided.
        if (removeAdPurchasedFlow.first()) {
            return Purchased.INSTANCE
        }
        if (!consentGiven.first()) {
            return NoConsent.INSTANCE
        }
        AdInitializer.initialize(app)
        val builder = AdRequest.Builder()
        val provider = keywordsProvider
        // A provider that takes longer than three seconds yields null, and the request is built
        // without keywords.
        val keywords = if (provider == null) null else withTimeoutOrNull(3.seconds) { provider() }
        if (keywords != null) {
            // Up to ten of the most frequent words with at least three letters.
            val whitespace = Regex("\\s+")
            // Texts "the cat sat" and "the cat ran" give the=2, cat=2, sat=1, ran=1. Words such as
            // "a" or "is" fail the three-letter test. Punctuation stays attached, so "cat," and
            // "cat" are counted apart.
            val topKeywords = keywords
                    .flatMap { whitespace.split(it) }
                    .filter { word -> !word.isBlank() && word.count { it.isLetter() } >= 3 }
                    .groupingBy { it }
                    .eachCount()
                    .filter { it.value >= 1 }
                    .toList()
                    .sortedByDescending { it.second }
                    .take(10)
                    .map { it.first }
            for (keyword in topKeywords) {
                builder.addKeyword(keyword)
            }
        }
        val adRequest = builder.build()
        // This only reports the problem; the request is still returned as Success.
        if (testAds) {
            if (!adRequest.isTestDevice(app)) {
                reportError(app, Exception("Can't provide test ads"))
            }
        }
        return Success(adRequest)
    }

    /**
     * Works like preloadInterstitial, but for the app-open ad, and creates that manager on first
     * use.
     */
    fun preloadAppOpenAd(maxAttempts: Int, retryDelayMs: Int) {
        scope.launch {
            appOpenLazy.value.refreshCache(maxAttempts, retryDelayMs)
        }
    }

    /**
     * Unlike showInterstitial, this bypasses the activity queue and shows in the given activity.
     * True only means a cached ad existed and a show was launched.
     */
    fun showAppOpenAd(activity: Activity, minIntervalMs: Int): Boolean {
        var dispatched = false
        if (appOpenLazy.value.isCacheValid) {
            scope.launch {
                appOpenLazy.value.showFullscreenAd(activity, minIntervalMs)
            }
            dispatched = true
        }
        return dispatched
    }
}
