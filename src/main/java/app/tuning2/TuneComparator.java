/*
 * Comparator that uses the next comparator first and only breaks its ties: mode 0 by ascending
 * tuning name, any other mode by descending rating. TuningListLoader chains it as base, then
 * rating, then name.
 */
package app.tuning2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TuneComparator implements Comparator {

    public final int mode;
    public final Comparator next;

    @Override
    public final int compare(Object a, Object b) {
        int c = this.next.compare(a, b);
        if (this.mode != 0) {
            return c == 0 ? ComparisonsKt.compareValues(
                    ((TuningItem) b).rating, ((TuningItem) a).rating)
                    : c;
        }
        return c == 0 ? ComparisonsKt.compareValues(
                ((TuningItem) a).tuning.name, ((TuningItem) b).tuning.name)
                : c;
    }

    public TuneComparator(Comparator cmp, int mode) {
        this.mode = mode;
        this.next = cmp;
    }
}
