/*
 * The pitch detector choices, each with its label string. ENTRIES exposes them to Kotlin callers
 * as an enum entries list.
 */
package app.tuner2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import ru.ee.R;

/**
 * The pitch detectors. PitchDetectorHolder builds them by ordinal and the setting stores the
 * ordinal, so the order must stay.
 */
public enum PitchAlgorithm {
    FastYin(R.string.pitch_algorithm_fast_yin),
    Yin(R.string.pitch_algorithm_yin),
    DynamicWavelet(R.string.pitch_algorithm_dynamic_wavelet),
    McLeod(R.string.pitch_algorithm_mcleod),
    AMDF(R.string.pitch_algorithm_amdf);

    /**
     * Built once from values() in declaration order, so an index into ENTRIES equals the ordinal.
     */
    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int labelRes;

    PitchAlgorithm(int labelRes) {
        this.labelRes = labelRes;
    }
}
