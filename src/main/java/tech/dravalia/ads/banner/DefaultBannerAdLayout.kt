/*
 * A FrameLayout that holds the banner's two children and the ad unit id they are loaded for.
 */
package tech.dravalia.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import ru.ee.R

/**
 * The app's banner container. BannerAdLoader fills it from banner_layout: an AdView for
 * bannerAdUnitId, and the home view that stands in its place until an ad has loaded.
 */
class DefaultBannerAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val bannerAdUnitId: String = "ca-app-pub-0000000000000000/2222222222"

    /**
     * Looked up on every read, so it is null until banner_layout has been added to this container;
     * home behaves the same way.
     */
    val admob: AdView? get() = findViewById(R.id.bannerLayoutAdmob)

    val home: View? get() = findViewById(R.id.bannerLayoutHome)
}
