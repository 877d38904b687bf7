/*
 * Orders TuningItems by isPremium alone, and compare never reads kind.
 */
package app.compare;

import java.util.Comparator;

import app.tuning2.TuningItem;

/**
 * First key of the tuning list's order: free tunings before locked (premium) ones.
 */
public final class FreeFirstComparator implements Comparator<Object> {
    public final int kind;

    public FreeFirstComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Boolean.compare puts false before true. Items with equal flags compare as 0, so a stable
        // sort keeps their order.
        return Boolean.compare(((TuningItem) a).isPremium, ((TuningItem) b).isPremium);
    }
}
