/*
 * Connects the Play Billing client on demand and runs all work in a lifecycle-bound scope. Product
 * loads and purchases call connect first, which lets one attempt run at a time behind a mutex.
 * Loaded ProductDetails are cached by id, so purchase can build a flow without querying again. A
 * purchase is not launched here but emitted into launches as an activity lambda, and its outcome
 * returns through onPurchasesUpdated into handle. restore rebuilds the owned set at start-up and
 * on every ON_START, while errors, products and purchases carry one-off events to the UI.
 */
package app.links

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.LifecycleEventObserver
import app.ui.ConsumerState
import app.ui.feedback.createEventBuffer
import app.ui.feedback.emit
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * The project's wrapper of the Play Billing client. It connects, loads the products into the
 * Offer model, hands purchase flows to the activity and keeps the set of owned product ids.
 * The licence key is kept as given; debugOnly turns on the billing log.
 */
class ProductViewModel(
    private val app: Application,
    lifecycle: Lifecycle,
    private val gpKey: String,
    private val debugOnly: Boolean,
) : BillingController, PurchasesUpdatedListener {

    /**
     * The scope ends when the given lifecycle is destroyed, cancelling pending connects, loads and
     * restores.
     */
    private val scope = lifecycle.coroutineScope

    /** Owned product ids; null until the first query has answered. */
    @JvmField
    val productsFlow = MutableStateFlow<Set<String>?>(null)

    /** True while the client is connected. */
    @JvmField
    val connected = MutableStateFlow(false)

    /** True while a purchase flow is open; any process lifecycle event clears it. */
    @JvmField
    val loading = AtomicBoolean(false)

    /**
     * Registers this object as the listener, so every purchase result arrives in
     * onPurchasesUpdated.
     */
    private val client = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()

    /** Purchase flows waiting for an activity: each is a `(Activity) -> Unit`. */
    private val launches = createEventBuffer()

    /** Failed Play answers (BillingResult). */
    private val errors = createEventBuffer()

    /** Products to show in the product sheet (Offer). */
    private val products = createEventBuffer()

    /** Ids of products bought in this session. */
    private val purchases = createEventBuffer()

    /**
     * Filled by load and read by purchase, keyed by product id; a later load of the same id
     * overwrites the entry.
     */
    private val details = HashMap<String, ProductDetails>()

    /** One connection attempt at a time; the others wait for it. */
    private val connecting = Mutex()

    init {
        // The first restore fills productsFlow, which stays null until it succeeds.
        scope.launch { restore(this@ProductViewModel) }
        // Turns lifecycle callbacks into a flow. The observer is removed when collection ends with
        // the scope. Every event clears loading, and only ON_START triggers another restore.
        callbackFlow {
            val observer = LifecycleEventObserver { _, event -> trySend(event) }
            lifecycle.addObserver(observer)
            awaitClose { lifecycle.removeObserver(observer) }
        }
            .onEach(LoadingFlagReset(this, null) as suspend (Lifecycle.Event) -> Unit)
            // Purchases made or refunded elsewhere show up when the app comes back to the front.
            .filter { it == Lifecycle.Event.ON_START }
            .onEach { restore(this) }
            .launchIn(scope)
    }

    /** Connects the client, retrying three times with a growing pause. */
    suspend fun connect(): Boolean = connecting.withLock {
        // An already connected client returns at once without another attempt.
        if (client.isReady) return true
        var last: BillingResult? = null
        // Up to three attempts, pausing 1 s, 2 s and 3 s after the first, second and third
        // failures.
        repeat(RETRIES) { attempt ->
            val result = suspendCancellableCoroutine<BillingResult> { cont ->
                client.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // The listener can be called again after the continuation has resumed, and
                        // resuming twice would throw, hence the isActive check.
                        if (cont.isActive) cont.resume(billingResult)
                    }

                    // A dropped connection only clears the flag; the next connect() sees isReady
                    // false and reconnects.
                    override fun onBillingServiceDisconnected() {
                        connected.value = false
                    }
                })
            }
            log("connect", result)
            if (result.responseCode == BillingResponseCode.OK) {
                connected.value = true
                // Returning here leaves withLock, which releases the mutex.
                return true
            }
            last = result
            delay(1000L * (attempt + 1))
        }
        // Only the last failure is reported, once per connect call.
        last?.let { errors.emit(it) }
        false
    }

    override fun getFlow(): ConsumerState = launches

    override fun getStatusFlow(): Flow<*> = errors as Flow<*>

    override fun getProductsFlow(): ConsumerState = products

    override fun getPurchases(): ConsumerState = purchases

    override fun subscribe(subscriptionId: String, offerToken: String) {
        // Passing an offer token makes purchase treat the id as a subscription.
        scope.launch { purchase(this@ProductViewModel, subscriptionId, offerToken) }
    }

    /**
     * Loads the product and sends it to the product sheet, where the user picks an offer.
     * (PremiumBilling.refresh opens the premium sheet this way.)
     */
    override fun unsubscribe(subscriptionId: String) {
        scope.launch {
            // Tries SUBS first and falls back to INAPP, so one id works for either kind. Each load
            // connects on its own.
            val offer = load(this@ProductViewModel, ProductType.SUBS, subscriptionId)
                ?: load(this@ProductViewModel, ProductType.INAPP, subscriptionId)
            if (offer != null) products.emit(offer)
        }
    }

    override fun buyInapp(inappId: String) {
        scope.launch { purchase(this@ProductViewModel, inappId, null) }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        log("purchase", billingResult)
        // Cleared for every result, so the next purchase can start.
        loading.set(false)
        when (billingResult.responseCode) {
            // New purchases pass isNew = true, so their ids also reach the purchases buffer.
            BillingResponseCode.OK -> purchases.orEmpty().forEach { handle(it, true) }
            // The user backed out: nothing changes.
            BillingResponseCode.USER_CANCELED -> Unit
            // Play says it is already owned, so a fresh query brings productsFlow up to date.
            BillingResponseCode.ITEM_ALREADY_OWNED -> scope.launch { restore(this@ProductViewModel) }
            else -> errors.emit(billingResult)
        }
    }

    /** Adds a bought product to the owned set, acknowledging it first when Play asks for that. */
    private fun handle(purchase: Purchase, isNew: Boolean) {
        // Pending purchases are skipped until they arrive again as PURCHASED, through a later
        // update or restore.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (!purchase.isAcknowledged) {
            // The acknowledgement runs asynchronously and its result is only logged. The owned set
            // is updated without waiting for it.
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            client.acknowledgePurchase(params) { log("acknowledge", it) }
        }
        // A union of sets: {"remove_ad"} plus a purchase of "premium" gives both ids.
        productsFlow.value = productsFlow.value.orEmpty() + purchase.products
        // Restored purchases pass false and so stay out of this buffer.
        if (isNew) purchase.products.forEach { purchases.emit(it) }
    }

    private fun log(what: String, result: BillingResult) {
        // Logs only when debugOnly is set.
        if (debugOnly) Log.d(TAG, "$what: ${result.responseCode} ${result.debugMessage}")
    }

    companion object {
        private const val TAG = "ProductViewModel"
        private const val RETRIES = 3

        /** Loads one product of the given type ("subs" or "inapp") as an Offer; null if Play has none. */
        @JvmStatic
        suspend fun load(vm: ProductViewModel, productType: String, productId: String): Offer? {
            // On a failed connect, connect has already reported the error, so this only returns
            // null.
            if (!vm.connect()) return null
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(productType).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            // Queries this single product and waits for Play's callback.
            val (result, list) = suspendCancellableCoroutine<Pair<BillingResult, List<ProductDetails>>> { cont ->
                vm.client.queryProductDetailsAsync(params) { r, l -> cont.resume(r to l) }
            }
            vm.log("load $productId", result)
            if (result.responseCode != BillingResponseCode.OK) {
                vm.errors.emit(result)
                return null
            }
            // Play answered but has no such product of this type: null, with no error emitted.
            // This lets unsubscribe fall back to INAPP.
            val details = list.firstOrNull() ?: return null
            // Cached for purchase, which reads it back by the same id.
            vm.details[productId] = details
            return toOffer(details)
        }

        /** Hands the purchase flow of a product (and offer, for a subscription) to the activity. */
        @JvmStatic
        suspend fun purchase(vm: ProductViewModel, productId: String, offerToken: String?) {
            // While a flow is open, further purchase calls return silently.
            if (vm.loading.get()) return
            // Uses the cached details, or loads them, choosing SUBS when an offer token is given
            // and INAPP otherwise. load's Offer is only a success check; the details come from the
            // cache it filled.
            val details = vm.details[productId]
                ?: load(vm, if (offerToken != null) ProductType.SUBS else ProductType.INAPP, productId)
                    ?.let { vm.details[productId] }
                ?: return
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // Only subscriptions carry an offer token.
            if (offerToken != null) productParams.setOfferToken(offerToken)
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
            // Set before emitting, so a second call arriving before the activity launches the flow
            // is ignored.
            vm.loading.set(true)
            // Runs once an activity takes it from launches, because launchBillingFlow needs an
            // activity. A successful launch reports its outcome through onPurchasesUpdated.
            vm.launches.emit({ activity: Activity ->
                val result = vm.client.launchBillingFlow(activity, params)
                vm.log("launch $productId", result)
                // A failed launch never reaches onPurchasesUpdated, so the flag is cleared here.
                if (result.responseCode != BillingResponseCode.OK) {
                    vm.loading.set(false)
                    vm.errors.emit(result)
                }
            })
        }

        /** Reads the owned products of both kinds into productsFlow. */
        @JvmStatic
        suspend fun restore(vm: ProductViewModel): Result<Set<String>> {
            // Without a connection nothing is queried and productsFlow keeps its value.
            if (!vm.connect()) return Result.failure(IllegalStateException("Billing is not available"))
            val owned = LinkedHashSet<String>()
            // Both kinds are queried in turn. A failure of either aborts the whole restore and
            // leaves productsFlow unchanged.
            for (type in listOf(ProductType.SUBS, ProductType.INAPP)) {
                val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
                val (result, list) = suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { cont ->
                    vm.client.queryPurchasesAsync(params) { r, l -> cont.resume(r to l) }
                }
                vm.log("restore $type", result)
                if (result.responseCode != BillingResponseCode.OK) {
                    vm.errors.emit(result)
                    return Result.failure(IllegalStateException(result.debugMessage))
                }
                for (purchase in list) {
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                    // Acknowledges if needed. isNew = false keeps restored ids out of the
                    // purchases buffer.
                    vm.handle(purchase, false)
                    owned += purchase.products
                }
            }
            // Replaces the set rather than adding to it, so products no longer owned drop out.
            // With {"premium"} stored and only "remove_ad" returned, the result is {"remove_ad"}.
            vm.productsFlow.value = owned
            return Result.success(owned)
        }

        private fun toOffer(details: ProductDetails): Offer {
            // One-time offer details mark an in-app product.
            val oneTime = details.oneTimePurchaseOfferDetails
            if (oneTime != null) {
                return Inapp(details.productId, details.name, details.description, oneTime.formattedPrice)
            }
            val offers = ArrayList<SubOffer>()
            // Each base plan or offer becomes one SubOffer, and offers with no phases are skipped.
            for (offer in details.subscriptionOfferDetails.orEmpty()) {
                val phases = offer.pricingPhases.pricingPhaseList
                // The last phase is the recurring price; the ones before it are trial phases.
                val base = phases.lastOrNull() ?: continue
                val labels = ArrayList<BillingItem>()
                // Only free phases before the base one get a label. For example, phases [free P1W,
                // paid P1M] give a single Trial label for P1W.
                for (phase in phases.dropLast(1)) {
                    if (phase.priceAmountMicros == 0L) labels += Trial(BillingPeriod.parse(phase.billingPeriod))
                }
                // A base phase that does not recur indefinitely is labelled as not auto-renewing.
                if (base.recurrenceMode != ProductDetails.RecurrenceMode.INFINITE_RECURRING) labels += NoAutoRenew.INSTANCE
                offers += SubOffer(offer.offerToken, base.formattedPrice, BillingPeriod.parse(base.billingPeriod), labels)
            }
            return Sub(details.productId, details.name, details.description, offers)
        }
    }
}
