/*
 * Tests PitchUpdateCollector on a built-in tuning whose note names are sharps. It finds the first
 * preset in the app's TunerSettings that lists "C#3", feeds two pitches through emit, and checks
 * the TuningMode values sent to a capturing FlowCollector. The first pitch must land on C#3 with a
 * deviation of about zero. The second lies far below the lowest string and must clamp to -1 on
 * D#2.
 */
package app.flow.state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.tuner2.TunerSettings;
import app.tuner2.TuningPreset;
import app.tuning2.AutoMode;
import app.tuning2.TuneData;
import app.tuning2.TuningMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import ru.dravalia.guitartuner.App;

/** Pitch to note on a built-in tuning whose notes are sharps, as the app lists it. */
@RunWith(RobolectricTestRunner.class)
public class PitchUpdateCollectorTest {

    @SuppressWarnings("unchecked")
    private static TuningPreset builtIn(String note) {
        TunerSettings settings = (TunerSettings) ((App) RuntimeEnvironment.getApplication()).appComponent.getTunerRepository();
        // Reads the presets' current value; the unchecked cast treats it as a list of
        // TuningPreset.
        for (TuningPreset preset : (List<TuningPreset>) settings.presets.getValue()) {
            if (preset.notes.contains(note)) {
                return preset;
            }
        }
        // Fails when no built-in preset lists the note, since the test needs one.
        throw new AssertionError("no built-in tuning has " + note);
    }

    /** Sharp names ("C#3") are read as sharps, and a pitch far below the lowest string clamps to -1. */
    @Test
    public void sharpNotesAreMatchedAndDeepFlatClampsToMinusOne() throws Exception {
        TuningPreset minusOne = builtIn("C#3"); // D#2 G#2 C#3 F#3 A#3 D#4
        int cSharp = minusOne.notes.indexOf("C#3");
        List<TuningMode> out = new ArrayList<>();
        // The sink records every value and returns Unit at once, so emit never suspends, and out
        // keeps the values in emit order.
        FlowCollector<TuningMode> sink = (value, continuation) -> {
            out.add(value);
            return kotlin.Unit.INSTANCE;
        };
        PitchUpdateCollector collector = new PitchUpdateCollector(minusOne, sink);
        for (float hz : new float[] {138.59f, 30f}) {
            // Each runBlocking call runs one emit to completion before the next pitch is sent.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(hz, c));
        }
        TuneData inTune = ((AutoMode) out.get(0)).tuneData;
        assertEquals(cSharp, inTune.index);
        assertEquals(0f, inTune.diff, 0.01f);
        // The whole AutoMode is compared, so the deviation must be exactly -1f and the index must
        // be that of D#2.
        assertEquals(new AutoMode(new TuneData(-1f, minusOne.notes.indexOf("D#2"))), out.get(1));
    }
}
