/*
 * Shows a bottom sheet for one product, passed in as an argument, with a list of offers to buy.
 * onViewCreated fills in the title and description. A Sub becomes one row per offer, with its
 * price and phase labels, and an Inapp becomes a single row. When there are no rows, a
 * not-available view replaces the list. Tapping a row asks the purchase host to buy that offer.
 * While the view is at least started, the sheet watches the host's owned state and closes itself
 * once it contains this product's id. getTheme and onCreateDialog turn the sheet into a themed,
 * fully expanded, draggable dialog.
 */
package app.links

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.args.arg
import purchases.PurchaseHost
import app.format.formatPeriod
import app.ui.feedback.applyWindowInsetsListener
import androidx.core.view.updatePadding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.ee.R

class ProductDialog : BottomSheetDialogFragment() {

    interface Host {
        fun getAdsComponent(): PurchaseHost
    }

    /**
     * Looked up on every access, with the parent fragment taking precedence over the activity. If
     * neither implements OfferCallback, the cast throws.
     */
    private val purchaseHost: PurchaseHost
        get() = ((parentFragment ?: activity) as OfferCallback).purchaseHost()

    /**
     * This is delegated to arg() and must be assigned before onViewCreated reads it.
     */
    var product: Offer by arg()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TextView>(view, R.id.productTitle).apply { text = product.name }

        ViewCompat.requireViewById<TextView>(view, R.id.productDesc).apply {
            text = product.desc
            // A null or blank description hides the view rather than leaving an empty gap.
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        val offerListView = ViewCompat.requireViewById<RecyclerView>(view, R.id.productOffersList)
        // purchaseHost and product are looked up when the click happens, not when the row is
        // bound.
        val onOfferClick: (OfferItem) -> Unit = { offer ->
            purchaseHost.purchase(requireActivity(), product.id, offer.id)
        }
        val offerAdapter = ListDelegationAdapter<List<OfferItem>>(
            adapterDelegate<OfferItem, OfferItem>(R.layout.item_offer) {
                // item is read at click time, so a recycled row buys the offer it currently shows.
                itemView.setOnClickListener { onOfferClick(item) }
                val titleView = findViewById<TextView>(R.id.offerTitle)
                val textView = findViewById<TextView>(R.id.offerText)
                bind {
                    // Labels joined by " • ", then the notes, each part left out when blank.
                    titleView.text = item.offerText
                    // For example, labels ["A", "B *"] join to "A • B *". An empty list joins to a
                    // blank string, which becomes null so listOfNotNull drops it and no stray
                    // blank lines appear.
                    val labels = item.labelList.joinToString(" \u2022 ").ifBlank { null }
                    val notes = item.noteList.joinToString("\n").ifBlank { null }
                    textView.text = listOfNotNull(labels, notes).joinToString("\n\n")
                }
            }
        ).apply {
            offerListView.adapter = this
        }

        // The local val shadows the delegated property so smart casts to Sub or Inapp work; any
        // other Offer gives no rows.
        offerAdapter.items = when (val product = product) {
            is Sub -> (product.offers as List<SubOffer>).map { offer ->
                val price = requireContext().resources.getString(
                    R.string.sub_price_format,
                    offer.price,
                    formatPeriod(offer.period, requireContext())
                )
                // The fixed subscription label comes first, followed by one label for each phase
                // in phase order.
                val labels = listOf(getString(R.string.af_subscription)) + offer.phases.map { phase ->
                    val context = requireContext()
                    // Every phase that is not a Trial gets the no-auto-renewal label.
                    val label = when (phase) {
                        is Trial -> context.getString(
                            R.string.trial_label_format,
                            context.getString(R.string.af_free_trial),
                            formatPeriod(phase.period, context)
                        )
                        else -> context.getString(R.string.af_no_auto_renewal) // NoAutoRenew
                    }
                    // trial labels point to the footnote below
                    if (phase is Trial) "$label *" else label
                }
                // At most one footnote is added, whenever any phase is a Trial, to match the
                // asterisk on those labels; two trial phases still give a single disclaimer.
                val disclaimers =
                    if (offer.phases.any { it is Trial })
                        listOf("* " + getString(R.string.af_free_trial_will_be_converted_to_paid))
                    else
                        emptyList()
                OfferItem(offer.id, price, labels, disclaimers)
            }
            is Inapp -> listOf(
                OfferItem(
                    product.id,
                    product.price,
                    listOf(getString(R.string.af_one_time_purchase)),
                    emptyList()
                )
            )
            else -> emptyList()
        }

        // This is checked after items are assigned, so the else branch or a Sub with no offers
        // shows the not-available view instead.
        offerListView.visibility =
            if (offerAdapter.itemCount > 0) View.VISIBLE else View.GONE
        // This view is always the inverse of the list's visibility.
        ViewCompat.requireViewById<View>(view, R.id.productNotAvailable).isVisible = !offerListView.isVisible

        // The id is captured once, and every owned-state emission is tested against it.
        val productId = product.id
        // Null states are skipped, so nothing is decided until the host reports a state. Each
        // state then maps to whether it contains this product.
        val purchased = purchaseHost.owned()
            .filterNotNull()
            .map { state -> productId in state }
        val lifecycle = viewLifecycleOwner.lifecycle
        // Collection stops when the view drops below STARTED and restarts when it is started
        // again; a true value dismisses the sheet and false does nothing.
        lifecycle.coroutineScope.launch {
            purchased.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { isPurchased ->
                if (isPurchased) dismiss()
            }
        }

        // The view's bottom padding is set to the bottom inset so the content is not hidden behind
        // system bars.
        view.applyWindowInsetsListener { v, insets -> v.updatePadding(bottom = insets.bottom) }
    }

    /**
     * The theme named by the productDialogTheme attribute is used when the context theme resolves
     * it, otherwise the default style. resolveRefs=true follows references to a final resource id.
     */
    override fun getTheme(): Int {
        val value = TypedValue()
        return if (requireContext().theme.resolveAttribute(
                R.attr.productDialogTheme, value, true))
            value.resourceId
        else
            R.style.DefaultProductDialogTheme
    }

    /**
     * theme here is the result of getTheme. The sheet opens fully expanded instead of peeking, and
     * dragging stays enabled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
}
