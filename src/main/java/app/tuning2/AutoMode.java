package app.tuning2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type. Equality and hash depend only on tuneData, which may be null; a null tuneData hashes
 * to 0.
 */
public final class AutoMode extends TuningMode {

    public final TuneData tuneData;

    public AutoMode(TuneData tuneD) {
        this.tuneData = tuneD;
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
        var tuneD = this.tuneData;
        return tuneD == null ? 0 : tuneD.hashCode();
    }

    @Override
    public String toString() {
        return "Auto(tuneData=" + tuneData + ')';
    }
}
