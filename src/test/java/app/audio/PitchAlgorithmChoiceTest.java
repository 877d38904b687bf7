/*
 * Checks that the pitch algorithm stored through TunerSettings decides which TarsosDSP detector
 * class PitchDetectorHolder builds, and that FastYin is built when nothing is stored. Each check
 * builds a new TunerSettings over the same "backup_prefs" SharedPreferences. A choice therefore
 * counts only if it was written there and reads back, as it would on a fresh start. The loop
 * writes through the app component's live settings and reads back through that new instance.
 */
package app.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import be.tarsos.dsp.pitch.AMDF;
import be.tarsos.dsp.pitch.DynamicWavelet;
import be.tarsos.dsp.pitch.FastYin;
import be.tarsos.dsp.pitch.McLeodPitchMethod;
import be.tarsos.dsp.pitch.Yin;

import app.di.DefaultAppComponent;
import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerSettings;
import ru.dravalia.guitartuner.App;

/** The stored pitch_algorithm setting picks the TarsosDSP detector that capture builds. */
@RunWith(RobolectricTestRunner.class)
public class PitchAlgorithmChoiceTest {

    /** The detector capture() builds from the settings as they read back on the next start. */
    private static Class<?> detectorAfterRestart(DefaultAppComponent app, SharedPreferences prefs) {
        // A new TunerSettings over the same prefs object sees only what was persisted, not the
        // live instance's in-memory values.
        TunerSettings restarted = new TunerSettings(RuntimeEnvironment.getApplication(), app.permissionsHelper, prefs);
        // Only the detector's class is returned, so callers compare detector types and nothing
        // else about the detector.
        return new PitchDetectorHolder(restarted.getPitchAlgorithm().getValue(), 4096).detector.getClass();
    }

    @Test
    public void eachStoredChoiceBuildsItsDetectorAndNoneStoredIsFastYin() {
        DefaultAppComponent app = (DefaultAppComponent) ((App) RuntimeEnvironment.getApplication()).appComponent;
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("backup_prefs", Context.MODE_PRIVATE);
        // This runs before anything is written, so it checks the result with nothing stored.
        assertEquals(FastYin.class, detectorAfterRestart(app, prefs));
        PitchAlgorithm[] choices = {PitchAlgorithm.Yin, PitchAlgorithm.DynamicWavelet, PitchAlgorithm.McLeod,
                PitchAlgorithm.AMDF, PitchAlgorithm.FastYin};
        Class<?>[] detectors = {Yin.class, DynamicWavelet.class, McLeodPitchMethod.class, AMDF.class, FastYin.class};
        for (int i = 0; i < choices.length; i++) {
            ((TunerSettings) app.getPitchConfig().repo).pitchAlgorithm.setValue(choices[i]);
            // choices and detectors are parallel arrays, and the enum name labels a failing pair.
            // FastYin comes last, so writing it back after the others must bring that detector
            // back.
            assertEquals(choices[i].name(), detectors[i], detectorAfterRestart(app, prefs));
        }
    }
}
