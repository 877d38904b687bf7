/*
 * The card's three states, as a PurchasesModel value.
 */
package subscriptions;

import app.billing.PurchasesModel;

/**
 * What the subscription card offers: NOT_SUBSCRIBED shows "subscribe", SUBSCRIBED shows "manage",
 * UNAVAILABLE (billing not ready) shows no card.
 */
public enum SubscriptionKind implements PurchasesModel {
    NOT_SUBSCRIBED,
    SUBSCRIBED,
    UNAVAILABLE
}
