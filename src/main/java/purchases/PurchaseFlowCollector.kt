/*
 * Each element is a launch step that needs an activity; this collector supplies it.
 */
package purchases

import android.app.Activity
import kotlin.coroutines.Continuation

/** Opens each purchase flow that the billing hands over, on this activity. */
class PurchaseFlowCollector(private val activity: Activity, continuation: Continuation<Unit>?) : suspend ((Activity) -> Unit) -> Unit {

    override suspend fun invoke(launch: (Activity) -> Unit) {
        launch(activity)
    }
}
