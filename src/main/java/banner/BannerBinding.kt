/*
 * Links an AdView to its activity's lifecycle and to the current ads state. bindBanner must run in
 * a coroutine that lives as long as the banner. updateBanner is meant to be called again whenever
 * enabled, ready or loaded changes, and on each call it re-decides both loading and visibility.
 */
package banner

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import ads.Success
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import monetization.AdsComponent

/** Pauses and resumes the banner with the activity, and destroys it when the banner's scope ends. */
suspend fun bindBanner(activity: ComponentActivity, admob: AdView) {
    val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = admob.resume()

        override fun onPause(owner: LifecycleOwner) = admob.pause()
    }
    activity.lifecycle.addObserver(observer)
    try {
        // Nothing but cancellation ends this suspension, so the observer stays registered for the
        // caller's whole scope.
        awaitCancellation()
    } finally {
        activity.lifecycle.removeObserver(observer)
        admob.destroy()
    }
}

/**
 * Requests the banner's ad once ads are enabled (remove-ads not owned) and ready (consent given),
 * and shows the AdView only while enabled and loaded.
 */
suspend fun updateBanner(
    adsComponent: AdsComponent,
    admob: AdView,
    loaded: Ref.ObjectRef<MutableStateFlow<Boolean>>,
    enabled: Boolean,
    ready: Boolean,
) {
    // The loaded flag is only read here, so every call with enabled and ready requests another ad
    // until that flag becomes true.
    if (enabled && ready && !loaded.element.value) {
        val result = adsComponent.adManager.loadAd()
        if (result is Success) {
            admob.loadAd(result.adRequest)
        }
    }
    // Example: enabled but not yet loaded hides the view, and loaded but disabled hides it as
    // well.
    admob.isVisible = enabled && loaded.element.value
}

/** Shows the home view in the banner's place while no ad has loaded. */
class HomeBannerController(
    scope: kotlinx.coroutines.CoroutineScope,
    activity: ComponentActivity,
    loaded: MutableStateFlow<Boolean>,
    adsComponent: AdsComponent,
    home: View,
) {
    init {
        scope.launch { loaded.collect { home.isVisible = !it } }
    }
}
