/*
 * Adds premium handling to BillingController: a premium id, owned and product flows, and a
 * buy-message channel; PremiumBilling implements it.
 */
package app.links;

import kotlinx.coroutines.flow.Flow;
import app.ui.ConsumerState;

public interface BillingState extends BillingController {

  ConsumerState getBuyMessages();

  Flow getProducts();

  String getPremiumId();

  void showBuyMessage(String message);

  Flow getPremiumOwned();

  void showPremium();
}
