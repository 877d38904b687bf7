/*
 * Three states, in ordinal order None, RemoveAd, Premium.
 */
package app.links;

/**
 * The premium status: nothing owned, the one-time "remove_ad" owned, or the "premium"
 * subscription owned.
 */
public enum OfferType {
  None,
  RemoveAd,
  Premium
}
