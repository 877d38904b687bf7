/*
 * Holds the application context and tuner repository used for pitch settings. It also fixes
 * defaults: FastYin as the algorithm, and inclusive ranges of 1 to 4 for frame size and for
 * detections per second.
 */
package app.audio;

import android.app.Application;
import android.content.Context;

import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerRepository;
import app.tuner2.TunerSettings;
import kotlin.jvm.internal.Intrinsics;

public final class PitchConfig {
    public static final PitchAlgorithm defaultAlgorithm = PitchAlgorithm.FastYin;
    public static final kotlin.ranges.IntRange frameSizeRange = new kotlin.ranges.IntRange(1, 4);
    public static final kotlin.ranges.IntRange detectsPerSecRange = new kotlin.ranges.IntRange(1, 4);
    public final Context context;
    public final TunerRepository repo;

    public PitchConfig(Application application, TunerSettings tunerSettings) {
        Intrinsics.checkNotNullParameter(application, "context");
        // The TunerSettings argument is stored in the repository field, and the null-check
        // messages use the field names.
        Intrinsics.checkNotNullParameter(tunerSettings, "repo");
        this.context = application;
        this.repo = tunerSettings;
    }
}
