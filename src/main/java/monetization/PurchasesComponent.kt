/*
 * Gives the activity purchase actions through PurchaseHost and billing streams through
 * PurchaseRepo, whose methods retype BillingState's flows.
 */
package monetization

import android.app.Activity
import app.links.BillingState
import app.links.Offer
import kotlinx.coroutines.flow.Flow
import purchases.PurchaseHost

/** The activity's view of the purchases: the host the product sheet buys through, and the streams. */
interface PurchasesComponent : PurchaseHost {
    /**
     * The repo's casts are unchecked: a flow of another element type fails only when a collector
     * uses an element, with ClassCastException.
     */
    val purchaseRepo: PurchaseRepo
}

/** The billing streams that MainActivity collects. */
@Suppress("UNCHECKED_CAST")
class PurchaseRepo(private val billing: BillingState) {

    /** Products to show in the product sheet. */
    fun updates(): Flow<Offer> = billing.productsFlow as Flow<Offer>

    /** Purchase flows that need the activity to open. */
    fun flow(): Flow<(Activity) -> Unit> = billing.flow as Flow<(Activity) -> Unit>

    /** Failed Play answers. */
    fun status(): Flow<Any?> = billing.statusFlow as Flow<Any?>

    /** Messages for the "Buy" snackbar. */
    fun buyMessages(): Flow<String> = billing.buyMessages as Flow<String>
}
