// Stands in for Play Billing's com.android.billingclient.api.ProductDetails.
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The stand-in's catalogue: the products the app asks for, each with a price and period. */
public final class ProductDetails {

    public @interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
    }

    /**
     * A fixed catalogue in place of what Play returns from the developer console; any other id
     * gives null, so queryProductDetailsAsync leaves it out.
     */
    static ProductDetails known(String productId) {
        if ("premium".equals(productId)) {
            // A monthly subscription with a one-week free trial, and a yearly one.
            return new ProductDetails("premium", BillingClient.ProductType.SUBS, "Premium", "Premium tunings, no ads",
                    null, Arrays.asList(
                    new SubscriptionOfferDetails("premium-monthly-trial", Arrays.asList(
                            new PricingPhase("Free", 0L, "P1W", RecurrenceMode.FINITE_RECURRING),
                            new PricingPhase("$1.99", 1990000L, "P1M", RecurrenceMode.INFINITE_RECURRING))),
                    new SubscriptionOfferDetails("premium-yearly", Collections.singletonList(
                            new PricingPhase("$14.99", 14990000L, "P1Y", RecurrenceMode.INFINITE_RECURRING)))));
        }
        if ("remove_ad".equals(productId)) {
            return new ProductDetails("remove_ad", BillingClient.ProductType.INAPP, "Remove ads", "No ads, forever",
                    new OneTimePurchaseOfferDetails("$4.99"), null);
        }
        return null;
    }

    private final String productId;
    private final String productType;
    private final String name;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTime;
    private final List<SubscriptionOfferDetails> offers;

    private ProductDetails(String productId, String productType, String name, String description,
                           OneTimePurchaseOfferDetails oneTime, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.description = description;
        this.oneTime = oneTime;
        this.offers = offers;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTime;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, List<PricingPhase> phases) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;
        private final int recurrenceMode;

        PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
