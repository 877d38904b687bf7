package purchases

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/** What the product sheet buys through. */
interface PurchaseHost {

    /** Starts the purchase of one offer of a product; a one-time product's offer id is its product id. */
    fun purchase(activity: Activity, productId: String, offerId: String)

    /** The owned product ids, null until they are known. */
    fun owned(): Flow<Set<String>?>
}
