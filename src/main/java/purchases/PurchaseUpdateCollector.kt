/*
 * Opens one product sheet per product sent.
 */
package purchases

import androidx.fragment.app.FragmentActivity
import app.links.Offer
import app.links.ShowProductDialogCoroutine
import kotlin.coroutines.Continuation

/** Opens the product sheet for each product the billing sends. */
class PurchaseUpdateCollector(private val activity: FragmentActivity, continuation: Continuation<Unit>?) : suspend (Offer) -> Unit {

    override suspend fun invoke(product: Offer) {
        // A new dialog runner is made per product, bound to the activity's current fragment
        // manager.
        ShowProductDialogCoroutine(activity.supportFragmentManager).invoke(product)
    }
}
