/*
 * Adapts one BillingState to both the BillingController and PurchasesComponent interfaces. Most
 * methods forward straight to billing. purchase picks between a one-time buy and a subscription by
 * comparing the two ids. owned() reaches through PremiumBilling into its ProductViewModel
 * delegate. The constructor builds the PurchaseRepo once from the same billing, so the repo and
 * the manager share one billing state.
 */
package app.tuning;

import android.app.Activity;
import android.app.Application;

import app.links.BillingController;
import app.links.BillingState;
import app.links.PremiumBilling;
import app.links.ProductViewModel;
import app.ui.ConsumerState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import monetization.PurchaseRepo;
import monetization.PurchasesComponent;

/**
 * The purchase side of the app component (getDetails, getPurchaseManager and getState return it): it
 * holds the premium billing, gives the premium status to the screens and the purchase streams to
 * the activity.
 */
public final class PurchaseManager implements BillingController, PurchasesComponent {

    public final Application app;
    public final BillingState billing;
    private final PurchaseRepo purchaseRepo;

    public PurchaseManager(Application app, BillingState billing) {
        this.app = app;
        this.billing = billing;
        this.purchaseRepo = new PurchaseRepo(billing);
    }

    /**
     * The premium status (an OfferType, null while not yet known).
     */
    public StateFlow getStateFlow() {
        // The unchecked cast assumes getProducts returns a StateFlow; any other type throws
        // ClassCastException here.
        return (StateFlow) billing.getProducts();
    }

    @Override
    public PurchaseRepo getPurchaseRepo() {
        return purchaseRepo;
    }

    /**
     * A one-time product's only offer has the product's id; a subscription offer is its token.
     */
    @Override
    public void purchase(Activity activity, String productId, String offerId) {
        // Example: purchase(a, "p", "p") calls buyInapp("p"), while purchase(a, "p", "tok")
        // subscribes to "p" with offer "tok". A null offerId throws NullPointerException on
        // equals.
        if (offerId.equals(productId)) {
            billing.buyInapp(productId);
        } else {
            billing.subscribe(productId, offerId);
        }
    }

    @Override
    public Flow owned() {
        // This works only when billing is a PremiumBilling whose delegate is a ProductViewModel;
        // otherwise either cast throws ClassCastException.
        return ((ProductViewModel) ((PremiumBilling) billing).delegate).productsFlow;
    }

    @Override
    public ConsumerState getFlow() {
        return billing.getFlow();
    }

    @Override
    public Flow getStatusFlow() {
        return billing.getStatusFlow();
    }

    @Override
    public ConsumerState getProductsFlow() {
        return billing.getProductsFlow();
    }

    @Override
    public void subscribe(String subscriptionId, String offerToken) {
        billing.subscribe(subscriptionId, offerToken);
    }

    @Override
    public void unsubscribe(String subscriptionId) {
        billing.unsubscribe(subscriptionId);
    }

    @Override
    public void buyInapp(String inappId) {
        billing.buyInapp(inappId);
    }

    @Override
    public ConsumerState getPurchases() {
        return billing.getPurchases();
    }
}
