/*
 * Value type for the manual tuning mode that wraps one PlayData. Equality and hashing depend only
 * on that field, so instances with equal data, or both null, are interchangeable as map keys.
 */
package app.tuning2;

import kotlin.jvm.internal.Intrinsics;

public final class ManualMode extends TuningMode {

    public final PlayData playData;

    public ManualMode(PlayData playData) {
        this.playData = playData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ManualMode
                    && Intrinsics.areEqual(playData, ((ManualMode) obj).playData);
        }
        return true;
    }

    @Override
    public int hashCode() {
        var playData = this.playData;
        // A null playData hashes to 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        return playData == null ? 0 : playData.hashCode();
    }

    @Override
    public String toString() {
        return "Manual(playData=" + playData + ')';
    }
}
