/*
 * Wraps the plan, whose store id getSubId gives.
 */
package subscriptions

/** The subscription a SubscriptionHost sells. */
class SubscriptionInfo(@JvmField val plan: SubscriptionPlan)

/** The plan's product id in the store. */
fun interface SubscriptionPlan {
    fun getSubId(): String
}
