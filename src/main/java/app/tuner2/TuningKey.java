/*
 * The names of the built-in tunings. MASK lists every key in declaration order, so a preset id
 * indexes it directly.
 */
package app.tuner2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Keys of the built-in tunings. The ordinal is the preset id, so the order is that of
 * tuner.TuningType.
 */
public enum TuningKey {
    /**
     * Ordinal 0, so this is the preset with id 0.
     */
    STANDARD,
    STANDARD_P1,
    STANDARD_M1,
    STANDARD_P2,
    STANDARD_M2,
    STANDARD_P3,
    STANDARD_M3,
    DROP_A,
    DROP_A_UP,
    DROP_B,
    DROP_C,
    DROP_C_UP,
    DROP_D,
    OPEN_C,
    OPEN_D,
    OPEN_D_MINOR,
    OPEN_G,
    MODAL_D,
    MODAL_G;

    /** All keys, indexed by preset id. */
    public static final EnumEntries MASK = EnumEntriesKt.enumEntries(values());
}
