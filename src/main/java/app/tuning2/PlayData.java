/*
 * Value pair of a note index and a repeat interval in seconds, which ModeUpdater reads to choose
 * which note pulses and how; equality and hashing use both fields.
 */
package app.tuning2;

public final class PlayData {
    public final int index;
    public final int repeatIntervalSec;

    public PlayData(int index, int repeatIntervalSec) {
        this.index = index;
        this.repeatIntervalSec = repeatIntervalSec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayData)) {
            return false;
        }
        PlayData playData = (PlayData) obj;
        if (this.index != playData.index) {
            return false;
        }
        return this.repeatIntervalSec == playData.repeatIntervalSec;
    }

    public final int hashCode() {
        // Example: index 2 with interval 4 hashes to 66.
        return (this.index * 31) + this.repeatIntervalSec;
    }

    public final String toString() {
        return "PlayData(index=" + this.index + ", repeatIntervalSec=" + this.repeatIntervalSec + ")";
    }
}
