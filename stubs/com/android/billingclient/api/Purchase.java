// Stands in for Play Billing's com.android.billingclient.api.Purchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Only made by the stand-in for a product that a test set owned: bought and acknowledged. */
public final class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return true;
    }

    /**
     * A made-up token built from the id, not one issued by Play.
     */
    public String getPurchaseToken() {
        return "test-token-" + productId;
    }
}
