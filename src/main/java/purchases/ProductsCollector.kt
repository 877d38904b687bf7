/*
 * Forwards each message to a new BuyMessageCollector built with the same activity and duration.
 */
package purchases

import androidx.fragment.app.FragmentActivity
import app.links.BuyMessageCollector
import kotlin.coroutines.Continuation

/** Shows the "Buy" snackbar for duration ms for each message, through BuyMessageCollector. */
class ProductsCollector(private val activity: FragmentActivity, private val duration: Int, continuation: Continuation<Unit>?) : suspend (String) -> Unit {

    /**
     * The cast to a suspend function is unchecked for its parameter type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(message: String) {
        (BuyMessageCollector(activity, duration, null) as suspend (String) -> Unit)(message)
    }
}
