package app.billingflow;

/**
 * The billing flow state that the app component gives through getBillingFlow().
 */
public interface BillingFlow {
}
