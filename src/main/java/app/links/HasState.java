/*
 * Lets a type hand out its BillingController through getState.
 */
package app.links;

public interface HasState {

  BillingController getState();
}
