package app.tuning2;

/**
 * Value pairing an integer index with a float diff, with equality and hashing over both fields.
 */
public final class TuneData {
    public final int index;
    public final float diff;

    public TuneData(float diff, int index) {
        this.index = index;
        this.diff = diff;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TuneData)) {
            return false;
        }
        TuneData other = (TuneData) o;
        int otherIndex = other.index;
        if (this.index != otherIndex) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the floatToIntBits hash, so equal objects hash equally.
        return Float.compare(diff, other.diff) == 0;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination of the index with the diff's raw float bits.
        int i = index * 31;
        return Float.floatToIntBits(diff) + i;
    }

    @Override
    public final String toString() {
        return "TuneData(index=" + index + ", diff=" + diff + ")";
    }
}
