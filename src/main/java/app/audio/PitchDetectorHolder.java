/*
 * Wraps one TarsosDSP pitch detector, chosen by algorithm ordinal and sized to the frame, and
 * turns its frame results into optional Hz values. detect reports the pitch of a single frame.
 * smooth combines several per-frame readings into one pitch: it averages the non-null readings,
 * keeps those within 10 Hz of that mean, and returns their mean only when enough of the list
 * agrees.
 */
package app.audio;

import app.flow.state.PreferenceGroups;
import app.tuner2.PitchAlgorithm;

import be.tarsos.dsp.pitch.AMDF;
import be.tarsos.dsp.pitch.DynamicWavelet;
import be.tarsos.dsp.pitch.FastYin;
import be.tarsos.dsp.pitch.McLeodPitchMethod;
import be.tarsos.dsp.pitch.PitchDetector;
import be.tarsos.dsp.pitch.Yin;
import kotlin.jvm.internal.Intrinsics;

public final class PitchDetectorHolder {
    public final PitchDetector detector;

    public PitchDetectorHolder(PitchAlgorithm algorithm, int bufferSize) {
        PitchDetector pitchDetector;
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        // Ordinals 0 to 4 map in order to FastYin, Yin, DynamicWavelet, McLeod and AMDF; any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = algorithm.ordinal();
        if (ordinal == 0) {
            pitchDetector = new FastYin(PreferenceGroups.SAMPLE_RATE, bufferSize);
        } else if (ordinal == 1) {
            pitchDetector = new Yin(PreferenceGroups.SAMPLE_RATE, bufferSize);
        } else if (ordinal == 2) {
            pitchDetector = new DynamicWavelet(PreferenceGroups.SAMPLE_RATE, bufferSize);
        } else if (ordinal == 3) {
            pitchDetector = new McLeodPitchMethod(PreferenceGroups.SAMPLE_RATE, bufferSize);
        } else {
            if (ordinal == 4) {
                // AMDF alone takes an explicit search range, here 50 to 500 Hz.
                pitchDetector = new AMDF(PreferenceGroups.SAMPLE_RATE, bufferSize, 50.0f, 500.0f);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        this.detector = pitchDetector;
    }

    /** The pitch of one frame in Hz, or null when the detector finds no pitch. */
    public final Float detect(float[] buffer) {
        be.tarsos.dsp.pitch.PitchDetectionResult result = this.detector.getPitch(buffer);
        return result.isPitched() ? Float.valueOf(result.getPitch()) : null;
    }

    /**
     * The mean of the pitches within 10 Hz of the mean of all pitches, or null when fewer than
     * about half of the values (nulls included) are that close.
     */
    public final Float smooth(java.util.List<Float> values) {
        if (values.isEmpty()) {
            return null;
        }
        double sum = 0.0;
        int count = 0;
        for (Float value : values) {
            if (value != null) {
                sum += value;
                count++;
            }
        }
        // If every value is null, count is 0 and mean is NaN. The second loop then skips every
        // entry, closeCount stays 0, and null is returned.
        double mean = sum / count;
        ClosePitchPredicate close = new ClosePitchPredicate(mean);
        double closeSum = 0.0;
        int closeCount = 0;
        for (Float value : values) {
            // Each value is compared with the mean of the non-null values only.
            if (value != null && (Boolean) close.invoke(value)) {
                closeSum += value;
                closeCount++;
            }
        }
        // The ratio uses the full list size, so nulls count against acceptance. Example: [440,
        // 442, null, null] gives mean 441 and two close values; 2/4 = 0.5 passes, so the result is
        // 441.
        if ((float) closeCount / values.size() >= 0.49f) {
            return (float) (closeSum / closeCount);
        }
        return null;
    }
}
