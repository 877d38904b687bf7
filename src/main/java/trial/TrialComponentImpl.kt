/*
 * Finds a free-trial offer for the premium subscription and hands it to whoever collects details.
 * TrialStateCollector calls lookUpTrial while premium is unowned. The lookup loads the
 * subscription through the billing's ProductViewModel and sends the first Trial label into a
 * conflated channel that details reads.
 */
package trial

import app.links.PremiumBilling
import app.links.ProductViewModel
import app.links.Sub
import app.links.SubOffer
import app.links.Trial
import app.tuning.PurchaseManager
import com.android.billingclient.api.BillingClient.ProductType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The premium subscription's free trial, offered to a user who owns nothing: once the purchases
 * are known and nothing is owned, the subscription is looked up (once per process), and if one of
 * its offers starts with a free trial, that trial is offered.
 */
class TrialComponentImpl(
  private val scope: CoroutineScope,
  private val purchases: PurchaseManager,
) : TrialComponent {

  /**
   * Conflated: it holds one trial until a collector takes it, and details hands each trial to one
   * collector only.
   */
  private val offers = Channel<Trial>(Channel.CONFLATED)
  /**
   * The first lookUpTrial sets this and nothing clears it, so a lookup that finds no Sub or no
   * Trial is not tried again.
   */
  private val lookedUp = AtomicBoolean(false)

  /** The free trial to offer; at most one per process. */
  val details: Flow<Trial> = offers.receiveAsFlow()

  /** Whether premium is owned (true also while a subscription's trial runs), once known. */
  @Suppress("UNCHECKED_CAST")
  val trial: Flow<Boolean> = purchases.billing.premiumOwned as Flow<Boolean>

  /** Looks up the subscription's free trial; only the first call does. */
  fun lookUpTrial() {
    if (!lookedUp.compareAndSet(false, true)) return
    scope.launch {
      val vm = (purchases.billing as PremiumBilling).delegate as ProductViewModel
      val sub = ProductViewModel.load(vm, ProductType.SUBS, purchases.billing.premiumId) as? Sub ?: return@launch
      // Scans offers in order and their labels in order; the first Trial found wins.
      val trial = sub.offers.flatMap { (it as SubOffer).labels }.filterIsInstance<Trial>().firstOrNull()
      if (trial != null) offers.trySend(trial)
    }
  }
}
