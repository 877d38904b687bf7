package app.billing;

/**
 * The purchase state that the settings list's purchases category shows; its values are
 * subscriptions.SubscriptionKind.
 */
public interface PurchasesModel {
}
