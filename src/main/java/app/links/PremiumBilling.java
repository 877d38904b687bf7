/*
 * Wraps a ProductViewModel as a BillingState. The constructor maps the delegate's productsFlow
 * through FlowMapper, which is handed this object, and shares the result as a StateFlow started
 * eagerly in the given lifecycle scope; getProducts returns that flow and getPremiumOwned stacks
 * two MappedFlow stages on it. Buy messages go through a buffer owned here, and the remaining
 * operations go straight to the delegate.
 */
package app.links;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlinx.coroutines.flow.Flow;
import flow.FlowMapper;
import flow.MappedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import app.ui.ConsumerState;
import app.ui.EventBuffer;
import app.ui.feedback.ViewHelper;

import kotlin.jvm.internal.Intrinsics;


import java.util.Set;

/**
 * Forwards most calls to a BillingController delegate. Adds a fixed premium id, a buffer for
 * Buy messages and an eagerly shared product flow.
 */
public final class PremiumBilling implements BillingState, BillingController {

  public PremiumBilling(LifecycleCoroutineScope scope, ProductViewModel delegate, Set oneTimeProducts) {
    super();

    // Fields are set before stateIn, because eager sharing can begin collecting at once and the
    // mapper already holds this.
    this.delegate = delegate;
    this.premiumId = "premium";
    this.oneTimeProducts = oneTimeProducts;
    // Buffer that showBuyMessage() emits messages into; getBuyMessages exposes it to collectors.
    this.buyMessages = ViewHelper.createEventBuffer(Integer.MAX_VALUE, false);
    // The null initial value means getProducts collectors see null until the mapped flow first
    // emits; sharing lasts as long as the scope.
    this.status = FlowKt.stateIn(new FlowMapper(delegate.productsFlow, 3, this), scope, SharingStarted.Companion.getEagerly(), null);
  }

  @Override
  public final ConsumerState getFlow() {
    return this.delegate.getFlow();
  }

  @Override
  public final void subscribe(String subId, String offerToken) {
    // Both ids are checked here, so a null throws in this wrapper before reaching the delegate.
    Intrinsics.checkNotNullParameter(subId, "subId");
    Intrinsics.checkNotNullParameter(offerToken, "offerToken");
    this.delegate.subscribe(subId, offerToken);
  }

  @Override
  public final Flow getProducts() {
    return this.status;
  }

  @Override
  public final String getPremiumId() {
    return this.premiumId;
  }

  @Override
  public final ConsumerState getBuyMessages() {
    return this.buyMessages;
  }

  /**
   * The message must be non-null; it goes into buyMessages for collectors.
   */
  @Override
  public final void showBuyMessage(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    ViewHelper.emit(this.buyMessages, message);
  }

  @Override
  public final Flow getStatusFlow() {
    return this.delegate.getStatusFlow();
  }

  @Override
  public final ConsumerState getProductsFlow() {
    return this.delegate.getProductsFlow();
  }

  @Override
  public final Flow getPremiumOwned() {
    Flow products = this.getProducts();
    // Builds new MappedFlow wrappers on each call, all reading the one shared status flow, so no
    // extra upstream collection of the delegate starts.
    return new MappedFlow(new MappedFlow(products, 0), 4);
  }

  @Override
  public final void buyInapp(String inappId) {
    Intrinsics.checkNotNullParameter(inappId, "inappId");
    this.delegate.buyInapp(inappId);
  }

  @Override
  public final void unsubscribe(String subId) {
    Intrinsics.checkNotNullParameter(subId, "subId");
    this.delegate.unsubscribe(subId);
  }

  @Override
  public final void showPremium() {
    this.delegate.unsubscribe(this.premiumId);
  }

  @Override
  public final ConsumerState getPurchases() {
    return this.delegate.getPurchases();
  }

  public final BillingController delegate;
  public final String premiumId;
  public final Set oneTimeProducts;
  public final EventBuffer buyMessages;
  public final StateFlow status;
}
