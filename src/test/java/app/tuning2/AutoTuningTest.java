/*
 * Exercises automatic tuning end to end through TuningRobot. A tone is fed as the microphone
 * source, the auto button is tapped, the main looper runs for a while, and then the activity's
 * TuningMode and the selected string bar are checked. One test covers the permission prompt that
 * comes before auto mode can start. The last test feeds pitches straight into PitchUpdateCollector
 * on standard tuning to check the note index, the deviation arithmetic, clamping and the no-pitch
 * cases.
 */
package app.tuning2;

import static app.tuning2.TuningRobot.launch;
import static app.tuning2.TuningRobot.listen;
import static app.tuning2.TuningRobot.mode;
import static app.tuning2.TuningRobot.notes;
import static app.tuning2.TuningRobot.tapAuto;
import static app.tuning2.TuningRobot.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.flow.state.PitchUpdateCollector;
import app.tuner2.TuningPreset;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** The auto button, the microphone, pitch detection and the needle. */
@RunWith(RobolectricTestRunner.class)
public class AutoTuningTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    @Before
    public void setUp() {
        TuningRobot.unpaid();
    }

    @After
    public void quiet() {
        // ShadowAudioRecord keeps its source statically, so it is cleared to stop a tone from
        // carrying into the next test.
        ShadowAudioRecord.clearSource();
    }

    private static TuneData detected(MainActivity activity) {
        TuningMode mode = mode(activity);
        // Fails with a clear message rather than a cast error when the mode is still manual.
        assertTrue("auto mode is on", mode instanceof AutoMode);
        return ((AutoMode) mode).tuneData;
    }

    private static void assertSelected(MainActivity activity, int string) {
        for (int i = 0; i < notes(activity).getChildCount(); i++) {
            // Exactly one bar may be selected: each child's noteBar must be selected if and only
            // if its index is the expected string.
            assertEquals("string " + i, i == string, notes(activity).getChildAt(i).findViewById(R.id.noteBar).isSelected());
        }
    }

    @Test
    public void aToneAboveTheAStringSelectsItAsSharp() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(MIC);
        // 113 Hz is 3 Hz above A2, so with A2 as the launched tuning's second string the result is
        // index 1 with a positive deviation.
        tone(113.0); // A2 is 110 Hz
        tapAuto(activity);
        // Three seconds of looper time give capture and detection time to publish a note.
        listen(3000);
        assertTrue(activity.findViewById(R.id.tuningAutoFab).isActivated());
        TuneData data = detected(activity);
        assertNotNull("a note is detected", data);
        assertEquals(1, data.index);
        assertTrue("sharp: " + data.diff, data.diff > 0);
        assertSelected(activity, 1);
    }

    @Test
    public void aToneBelowTheDStringSelectsItAsFlat() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(MIC);
        // 143 Hz is about 3.8 Hz below D3, so index 2 is expected with a negative deviation.
        tone(143.0); // D3 is 146.8 Hz
        tapAuto(activity);
        listen(3000);
        TuneData data = detected(activity);
        assertNotNull("a note is detected", data);
        assertEquals(2, data.index);
        assertTrue("flat: " + data.diff, data.diff < 0);
        assertSelected(activity, 2);
    }

    @Test
    public void withoutThePermissionTheTapAsksAndAutoStaysOffUntilGranted() {
        MainActivity activity = launch();
        tapAuto(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the microphone is asked for", request);
        assertEquals(MIC, request.requestedPermissions[0]);
        // Without a grant, the tap must leave the mode manual and the button not activated.
        assertTrue(mode(activity) instanceof ManualMode);
        assertFalse(activity.findViewById(R.id.tuningAutoFab).isActivated());

        shadowOf(activity.getApplication()).grantPermissions(MIC);
        // The grant is made before the result is delivered, as the system does, so the check made
        // on delivery sees it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Half a second of looper time lets auto mode start after the result.
        TuningRobot.idle(500);
        assertTrue("auto mode turns on after the grant", mode(activity) instanceof AutoMode);
    }

    /** The closest note of the tuning, and the deviation in half semitones (-1..1), sharp positive. */
    @Test
    public void pitchGoesToTheClosestNoteWithItsDeviation() throws Exception {
        // The preset is built directly so the indexes are fixed: E2 is 0, A2 is 1 and so on, up to
        // E4 at 5.
        TuningPreset standard = new TuningPreset(0, "Standard", Arrays.asList("E2", "A2", "D3", "G3", "B3", "E4"));
        List<TuningMode> out = new ArrayList<>();
        FlowCollector<TuningMode> sink = (value, continuation) -> {
            out.add(value);
            return kotlin.Unit.INSTANCE;
        };
        PitchUpdateCollector collector = new PitchUpdateCollector(standard, sink);
        // Boxed Float so null can be sent; each of the seven emits is expected to add exactly one
        // value to out, in order.
        for (Float hz : new Float[] {110f, 112f, 196f, 240f, 1000f, -1f, null}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(hz, c));
        }
        // 110 Hz is exactly A2, so the deviation is 0 at index 1.
        assertEquals(new AutoMode(new TuneData(0f, 1)), out.get(0));
        TuneData sharpA = ((AutoMode) out.get(1)).tuneData;
        assertEquals(1, sharpA.index);
        // 1200·log2(112/110) ≈ 31.2 cents, and divided by 50 cents per unit that gives a deviation
        // of about 0.62.
        assertEquals(1200 * Math.log(112.0 / 110.0) / Math.log(2) / 50, sharpA.diff, 0.01);
        // 196 Hz is G3, index 3.
        assertEquals(3, ((AutoMode) out.get(2)).tuneData.index);
        TuneData flatB = ((AutoMode) out.get(3)).tuneData; // B3 is 246.9 Hz
        // 240 Hz is about 49 cents below B3 and about 350 cents above G3, so it goes to B3 with a
        // deviation near -0.98.
        assertEquals(4, flatB.index);
        assertTrue(flatB.diff < 0);
        // 1000 Hz is far above E4 at about 329.6 Hz, so the deviation is clamped to exactly 1 at
        // index 5.
        assertEquals(new AutoMode(new TuneData(1f, 5)), out.get(4)); // far above E4: clamped
        // A pitch of -1 and a null pitch both give an AutoMode with no TuneData.
        assertEquals(new AutoMode(null), out.get(5));
        assertEquals(new AutoMode(null), out.get(6));
    }
}
