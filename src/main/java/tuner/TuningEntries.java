/*
 * Exposes TuningType's constants as a Kotlin EnumEntries list for Java callers.
 */
package tuner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The entries of TuningType, in ordinal order. */
public abstract class TuningEntries {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(TuningType.values());
}
