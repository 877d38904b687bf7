/*
 * Lets purchase code reach the activity's purchases component and purchase host through this
 * interface alone.
 */
package app.links;

import monetization.PurchasesComponent;
import purchases.PurchaseHost;

/**
 * What the activity offers the purchase parts: its purchases component and the host that the
 * product sheet buys through.
 */
public interface OfferCallback {

  PurchasesComponent purchases();

  PurchaseHost purchaseHost();
}
