package app.links;

import flow.Flow;
import flow.StatusFlow;
import app.ui.ConsumerState;

/**
 * Adds product listing, a premium id, cancellation and refresh to BillingController.
 */
public interface BillingState extends BillingController {

  ConsumerState getPurchaseFlow();

  Flow getProducts();

  String getPremiumId();

  void cancel(String reason);

  StatusFlow getStatusFlow2();

  void refresh();
}
