/*
 * Lets a holder of the app component obtain its BillingFlow through a single getter.
 */
package app.billingflow;

/**
 * Part of the app component: the billing flow repository.
 */
public interface BillingFlowProvider {
	BillingFlow getBillingFlow();
}
