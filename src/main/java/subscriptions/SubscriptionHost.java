/*
 * Lets the subscription card ask its screen for the plan.
 */
package subscriptions;

/** A screen that shows the subscription card and knows which subscription it sells. */
public interface SubscriptionHost {
    SubscriptionInfo getSubscriptionInfo();
}
