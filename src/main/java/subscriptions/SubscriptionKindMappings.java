/*
 * Maps each SubscriptionKind, by its ordinal, to the case number a switch on it takes; the array
 * is filled once, when the class loads.
 */
package subscriptions;

/** The when-mapping of SubscriptionKind: 1 subscribe, 2 manage, 3 nothing. */
public final class SubscriptionKindMappings {
    /**
     * A kind left unset here reads 0.
     */
    public static final int[] $SwitchMap$subscriptions$SubscriptionKind = new int[SubscriptionKind.values().length];

    static {
        $SwitchMap$subscriptions$SubscriptionKind[SubscriptionKind.NOT_SUBSCRIBED.ordinal()] = 1;
        $SwitchMap$subscriptions$SubscriptionKind[SubscriptionKind.SUBSCRIBED.ordinal()] = 2;
        $SwitchMap$subscriptions$SubscriptionKind[SubscriptionKind.UNAVAILABLE.ordinal()] = 3;
    }
}
