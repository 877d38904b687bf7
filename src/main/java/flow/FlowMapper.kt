/*
 * Maps the owned-id stream to a premium status, one output per input.
 */
package flow

import app.links.OfferType
import app.links.PremiumBilling
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The merged `map {}` flows of the billing chain. Kind 3 turns the owned product ids into the
 * premium status of its PremiumBilling: the premium subscription first, then any of its one-time
 * products; null (not yet known) stays null.
 */
class FlowMapper(private val upstream: Flow<Set<String>?>, private val kind: Int, private val owner: Any?) : Flow<OfferType?> {

    override suspend fun collect(collector: FlowCollector<OfferType?>) {
        // owner must be a PremiumBilling, or collecting throws ClassCastException.
        val billing = owner as PremiumBilling
        upstream.collect { owned ->
            collector.emit(
                when {
                    owned == null -> null
                    // Checked first, so owning both the subscription and a one-time product gives
                    // Premium; for example, {premiumId} gives Premium, {a one-time id} gives
                    // RemoveAd, and an empty set gives None.
                    billing.premiumId in owned -> OfferType.Premium
                    billing.oneTimeProducts.any { it in owned } -> OfferType.RemoveAd
                    else -> OfferType.None
                }
            )
        }
    }
}
