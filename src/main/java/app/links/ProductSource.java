package app.links;

import app.tuning.PurchaseManager;

public interface ProductSource extends HasState {

  /**
   * Supplies the Details object; state comes through the inherited getState().
   */
  PurchaseManager getDetails();

  /** The premium status when nothing is owned. */
  OfferType None = OfferType.None;
}
