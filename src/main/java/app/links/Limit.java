/*
 * Outcome variant that carries a reason string, with value equality on that string.
 */
package app.links;

import app.outcome.Outcome;
import kotlin.jvm.internal.Intrinsics;

public final class Limit extends Outcome {
    public final String reason;

    public Limit(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Limit)) {
            return false;
        }
        Limit other = (Limit) obj;
        // Intrinsics.areEqual treats two null reasons as equal and otherwise calls equals, so
        // Limit("a") equals a second Limit("a").
        if (!Intrinsics.areEqual(reason, other.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Limit(reason=" + reason + ")";
    }
}
