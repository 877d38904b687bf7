/*
 * Wraps AdManager's flows in two groups, config and state, which read the manager through their
 * outer instance; each call builds a new flow.
 */
package monetization

import ads.AdManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import util.ActivityTaskSource

/** The ads side MainActivity and the banner read: built over the app's AdManager. */
class AdsComponent(val adManager: AdManager) {

    @JvmField
    val config = Config()

    @JvmField
    val state = State()

    /**
     * combine in bannerHidden emits only after both inputs have emitted. Purchased false with
     * consent true gives false, so the banner shows; a purchase or a refusal gives true.
     */
    inner class Config {
        /**
         * Whether the banner is hidden: true once remove-ads is owned or consent is refused. It
         * waits for consent to be known.
         */
        fun bannerHidden(): Flow<Boolean> =
            combine(adManager.getRemoveAdPurchased(), adManager.consentGiven) { purchased, consent -> purchased || !consent }

        // May be null, so callers must handle a missing unit id.
        fun interstitialUnitId(): String? = adManager.interstitialAdUnitId
    }

    inner class State {
        /** Ads are enabled while remove-ads is not owned. */
        fun enabledFlow(): Flow<Boolean> = adManager.getRemoveAdPurchased().map { !it }

        /** Ads are ready to request once consent is given. */
        fun readyFlow(): Flow<Boolean> = adManager.consentGiven

        /** The queue of ad shows waiting for the resumed activity. */
        fun showQueue(): ActivityTaskSource = adManager.getActivityActions()
    }
}
