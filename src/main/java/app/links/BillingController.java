/*
 * Billing contract whose flows and whose subscribe, unsubscribe and one-time buy calls
 * PremiumBilling forwards to its delegate.
 */
package app.links;

import kotlinx.coroutines.flow.Flow;
import app.ui.ConsumerState;

public interface BillingController {

  ConsumerState getFlow();

  Flow getStatusFlow();

  ConsumerState getProductsFlow();

  void subscribe(String subscriptionId, String offerToken);

  void unsubscribe(String subscriptionId);

  void buyInapp(String inappId);

  ConsumerState getPurchases();
}
