/*
 * Handles a tap on a tuning item, based on kind. Kind 0 only returns the tuning id. Any other kind
 * checks whether the tuning may be used. If it may, the tuning is written to the repository's
 * current tuning and the dialog is dismissed. If it may not, a limit message is shown and the
 * dialog stays open.
 */
package app.tuning2

import app.actions.DialogAction
import kotlinx.coroutines.flow.MutableStateFlow
import app.links.Limit
import app.links.ProductSource
import app.links.SuccessResult
import app.tuner2.TunerSettings
import ru.ee.R

internal class TuningSelectionHandler(private val host: SelectTuningDialog, private val kind: Int) :
    (TuningItem) -> Any? {
    override operator fun invoke(item: TuningItem): Any? {
        when (kind) {
            // Kind 0 gives the item's diff key, its tuning id, and leaves the item unapplied.
            0 -> return item.tuning.id
            else -> {
                val newTuning = item.tuning
                val limits = host.tuningLimits
                val reason = limits.context.getString(R.string.tunings_limit)
                val evaluator =
                    DialogAction(limits, 2, newTuning)
                val productSource = limits.products.stateFlow.value
                // The selection is allowed when a product is owned or the check passes.
                val outcome =
                    if (productSource != null && productSource != ProductSource.None || evaluator.invoke() as Boolean) {
                        SuccessResult()
                    } else {
                        Limit(reason)
                    }
                // Only SuccessResult yields a non-null value; any other outcome, including Limit
                // after its message is shown, blocks the change.
                val allowed = when (outcome) {
                    is SuccessResult -> Unit
                    is Limit -> {
                        limits.showLimitMessage(outcome.reason)
                        null
                    }
                    else -> null
                }
                if (allowed != null) {
                    val parent = host.parentFragment ?: host.activity
                    parent as SelectTuningDialog.Host
                    // The parent must be both a Host and a TuningFragment, or a cast throws.
                    parent as TuningFragment
                    parent.tuningComponent.tunerRepository?.let { ref ->
                        ((ref as TunerSettings).currentTuning.value as MutableStateFlow<Any?>).value = newTuning
                    }
                    // The dialog is dismissed even when the repository is null and nothing was
                    // written.
                    host.dismiss()
                }
            }
        }
        return Unit
    }
}
