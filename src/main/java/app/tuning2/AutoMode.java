/*
 * Value type for the automatic tuning mode that wraps one TuneData. Equality and hashing depend
 * only on that field, so two instances with equal data, or both null, compare equal.
 */
package app.tuning2;

import kotlin.jvm.internal.Intrinsics;

public final class AutoMode extends TuningMode {

    public final TuneData tuneData;

    public AutoMode(TuneData tuneData) {
        this.tuneData = tuneData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AutoMode
                    && Intrinsics.areEqual(tuneData, ((AutoMode) obj).tuneData);
        }
        return true;
    }

    @Override
    public int hashCode() {
        var tuneData = this.tuneData;
        // A null tuneData hashes to 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        return tuneData == null ? 0 : tuneData.hashCode();
    }

    @Override
    public String toString() {
        return "Auto(tuneData=" + tuneData + ')';
    }
}
