package app.links;

import kotlinx.coroutines.flow.Flow;
import app.ui.ConsumerState;

/**
 * Adds product listing, a premium id, cancellation and refresh to BillingController.
 */
public interface BillingState extends BillingController {

  ConsumerState getPurchaseFlow();

  Flow getProducts();

  String getPremiumId();

  void cancel(String reason);

  Flow getStatusFlow2();

  void refresh();
}
