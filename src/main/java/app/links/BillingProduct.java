package app.links;

/**
 * Combines offer callbacks with product details; BuyMessageCollector casts its activity to this type.
 */
public interface BillingProduct extends OfferCallback, ProductSource {
}
