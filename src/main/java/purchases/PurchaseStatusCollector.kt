/*
 * Turns the billing status stream into Play error snackbars.
 */
package purchases

import app.links.ShowPlayErrorSnackbar
import app.ui.InsetsAttachHelper
import app.ui.feedback.showSnackbar
import com.google.android.material.snackbar.Snackbar
import ru.dravalia.guitartuner.MainActivity
import kotlin.coroutines.Continuation

/** Shows the Google Play error snackbar for each failed Play answer. */
class PurchaseStatusCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(error: Any?) {
        // Every emission shows one snackbar, whatever its value; the helper must be an
        // InsetsAttachHelper, or the cast throws.
        showSnackbar(activity.appComponent.getSnackbarHelper() as InsetsAttachHelper,
            ShowPlayErrorSnackbar.SHOW_PLAY_ERROR as (Snackbar) -> Any?)
    }
}
