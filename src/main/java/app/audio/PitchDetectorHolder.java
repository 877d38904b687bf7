package app.audio;

import androidx.fragment.app.w_2;

import app.tuner2.PitchAlgorithm;

import be.tarsos.dsp.pitch.AMDF;
import be.tarsos.dsp.pitch.DynamicWavelet;
import be.tarsos.dsp.pitch.FastYin;
import be.tarsos.dsp.pitch.McLeodPitchMethod;
import be.tarsos.dsp.pitch.PitchDetector;
import be.tarsos.dsp.pitch.Yin;

public final class PitchDetectorHolder {
    public final PitchDetector detector;

    public PitchDetectorHolder(PitchAlgorithm algorithm, int bufferSize) {
        PitchDetector pitchDetector;
        g5.o_2.l(algorithm, "algorithm");
        // The detector is chosen by ordinal, so reordering the PitchAlgorithm constants changes
        // which detector is built.
        int ordinal = algorithm.ordinal();
        if (ordinal == 0) {
            // Every detector assumes audio sampled at 44100 Hz.
            pitchDetector = new FastYin(44100.0f, bufferSize);
        } else if (ordinal == 1) {
            pitchDetector = new Yin(44100.0f, bufferSize);
        } else if (ordinal == 2) {
            pitchDetector = new DynamicWavelet(44100.0f, bufferSize);
        } else if (ordinal == 3) {
            pitchDetector = new McLeodPitchMethod(44100.0f, bufferSize);
        } else {
            if (ordinal == 4) {
                // AMDF only searches between 50 and 500 Hz.
                pitchDetector = new AMDF(44100.0f, bufferSize, Float.valueOf(50.0f).floatValue(), Float.valueOf(500.0f).floatValue());
            } else {
                // Any other ordinal throws.
                throw new w_2(0, 0);
            }
        }
        this.detector = pitchDetector;
    }
}
