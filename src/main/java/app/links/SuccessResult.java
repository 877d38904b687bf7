/*
 * Outcome variant for success that holds no data. Its equality, hash and text are all built from
 * Unit.
 */
package app.links;

import app.outcome.Outcome;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends Outcome {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult other = (SuccessResult) obj;
        Unit unit = Unit.INSTANCE;
        other.getClass();
        // Both sides are Unit.INSTANCE, so this is always true and any two SuccessResult objects
        // are equal.
        if (Intrinsics.areEqual(unit, unit)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Unit.INSTANCE.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(result=" + Unit.INSTANCE + ")";
    }
}
