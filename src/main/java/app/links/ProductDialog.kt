package app.links

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.args.arg
import app.billing.Billing
import app.format.formatPeriod
import app.ui.applyInitialPadding
import app.ui.applyInsetsToPaddings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.ee.R

class ProductDialog : BottomSheetDialogFragment(R.layout.dialog_product) {

    interface Host {
        fun getAdsComponent(): Billing
    }

    /**
     * Looked up on every access, with the parent fragment taking precedence over the activity. If
     * neither implements Host, the cast throws.
     */
    private val adsComponent: Billing
        get() = ((parentFragment ?: activity) as Host).getAdsComponent()

    var product: IabHelper.Product by arg()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.productTitle).apply { text = product.name }

        view.findViewById<TextView>(R.id.productDesc).apply {
            text = product.desc
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        val offerListView = view.findViewById<RecyclerView>(R.id.productOffersList)
        val onOfferClick: (Offer) -> Unit = { offer ->
            adsComponent.purchase(requireActivity(), offer.id)
        }
        val offerAdapter = ListDelegationAdapter<List<Offer>>(
            adapterDelegate<Offer, Offer>(R.layout.item_offer) {
                itemView.setOnClickListener { onOfferClick(item) }
            }
        ).apply {
            offerListView.adapter = this
        }

        // A subscription yields one row per offer. A one-time product always yields exactly one
        // row.
        offerAdapter.items = when (val product = product) {
            is IabHelper.Product.Subscription -> product.offers.map { offer ->
                val price = requireContext().resources.getString(
                    R.string.sub_price_format,
                    offer.price,
                    formatPeriod(offer.period, requireContext())
                )
                // The subscription label always comes first, followed by one label per phase in
                // phase order.
                val labels = listOf(getString(R.string.af_subscription)) + offer.phases.map { phase ->
                    val context = requireContext()
                    val label = when (phase) {
                        is IabHelper.OfferPhase.FreeTrial -> context.getString(
                            R.string.trial_label_format,
                            context.getString(R.string.af_free_trial),
                            formatPeriod(phase.period, context)
                        )
                        IabHelper.OfferPhase.NoAutoRenewal -> context.getString(R.string.af_no_auto_renewal)
                    }
                    // trial labels point to the footnote below
                    if (phase is IabHelper.OfferPhase.FreeTrial) "$label *" else label
                }
                // The footnote is added only when some phase is a free trial, which matches the
                // "*" appended to trial labels above.
                val disclaimers =
                    if (offer.phases.any { it is IabHelper.OfferPhase.FreeTrial })
                        listOf("* " + getString(R.string.af_free_trial_will_be_converted_to_paid))
                    else
                        emptyList()
                Offer(offer.id, price, labels, disclaimers)
            }
            is IabHelper.Product.OneTime -> listOf(
                Offer(
                    product.id,
                    product.price,
                    listOf(getString(R.string.af_one_time_purchase)),
                    emptyList()
                )
            )
        }

        // An empty offers list hides the list.
        offerListView.visibility =
            if (offerAdapter.itemCount > 0) View.VISIBLE else View.GONE
        // Reads the visibility set just above, so it must stay after that step. "Not available"
        // shows exactly when the list is hidden.
        view.findViewById<View>(R.id.productNotAvailable).isVisible = !offerListView.isVisible

        val productId = product.id
        // filterNotNull skips states that are not yet loaded, so the dialog is never dismissed on
        // a null state.
        val purchased = adsComponent.billing.get()
            .filterNotNull()
            .map { state -> state.isPurchased(productId) }
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // Collects only while the view is at least STARTED. The scope belongs to the view
            // lifecycle, so collection ends when the view is destroyed.
            purchased.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { isPurchased ->
                if (isPurchased) dismiss()
            }
        }

        view.applyInitialPadding(applyInsetsToPaddings)
    }

    override fun getTheme(): Int {
        val value = TypedValue()
        // A theme can override the dialog style through productDialogTheme. Otherwise the default
        // style is used.
        return if (requireContext().theme.resolveAttribute(
                R.attr.productDialogTheme, value, true))
            value.resourceId
        else
            R.style.DefaultProductDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                // Opens fully expanded instead of at the peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
}
