/*
 * Keeps one fixed, read-only set of TuningKey values for membership checks; the abstract class
 * only holds the constant.
 */
package app.tuning;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.tuner2.TuningKey;

/** The tunings that only premium unlocks outside auto mode. */
public abstract class TuningNotes {
    /**
     * EnumSet gives fast contains checks, and the unmodifiable wrapper makes any add or remove
     * throw UnsupportedOperationException.
     */
    public static final Set<TuningKey> NOTES = Collections.unmodifiableSet(EnumSet.of(
            TuningKey.DROP_A,
            TuningKey.DROP_A_UP,
            TuningKey.DROP_B,
            TuningKey.DROP_C,
            TuningKey.DROP_C_UP,
            TuningKey.OPEN_C,
            TuningKey.OPEN_D,
            TuningKey.OPEN_D_MINOR,
            TuningKey.OPEN_G,
            TuningKey.MODAL_D,
            TuningKey.MODAL_G));
}
