/*
 * Drives the banner's loaded flag and its AdView's visibility from the ad load callbacks.
 */
package listener

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

/** Marks the banner loaded and shows its AdView once an ad arrives; hides it when loading fails. */
class BannerAdListener(
    private val activity: Activity,
    private val loaded: Ref.ObjectRef<MutableStateFlow<Boolean>>,
    private val admob: AdView,
) : AdListener() {

    override fun onAdLoaded() {
        // Writes to whichever flow the shared ref holds when the callback fires.
        loaded.element.value = true
        admob.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loaded.element.value = false
        // GONE also frees the banner's layout space.
        admob.visibility = View.GONE
    }
}
