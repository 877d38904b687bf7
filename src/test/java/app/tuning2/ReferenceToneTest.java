/*
 * Robolectric tests of the reference tone on the tuning screen. Each test launches MainActivity
 * through TuningRobot and taps a note button. It then reads three things: the ManualMode's
 * playData, the note row's pulse animation, and the sound ids the SoundPool played. In manual mode
 * a tap starts a tone that repeats with a pulse lasting one repeat interval, and a second tap or
 * pausing the fragment clears it. In auto mode a tap plays the note once and the mode stays
 * AutoMode.
 */
package app.tuning2;

import static app.tuning2.TuningRobot.idle;
import static app.tuning2.TuningRobot.launch;
import static app.tuning2.TuningRobot.mode;
import static app.tuning2.TuningRobot.notes;
import static app.tuning2.TuningRobot.played;
import static app.tuning2.TuningRobot.soundOf;
import static app.tuning2.TuningRobot.tapAuto;
import static app.tuning2.TuningRobot.tapNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** Tapping a note plays it, and repeats it until tapped again. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceToneTest {

    @Before
    public void setUp() {
        // Runs before every launch so that billing reports no owned products.
        TuningRobot.unpaid();
    }

    private static View pulse(MainActivity activity, int index) {
        return notes(activity).getChildAt(index).findViewById(R.id.notePulse);
    }

    /**
     * The assertion fails the test when the mode is not ManualMode, so a null result always means
     * manual mode with nothing playing.
     */
    private static PlayData playing(MainActivity activity) {
        TuningMode mode = mode(activity);
        assertTrue("manual mode", mode instanceof ManualMode);
        return ((ManualMode) mode).playData;
    }

    /** Plays so far; Robolectric's SoundPool loads give every tone the same id, so plays are counted. */
    private static int plays(MainActivity activity) {
        return played(activity).size();
    }

    @Test
    public void inManualModeATapPlaysTheNoteAndRepeatsIt() {
        MainActivity activity = launch();
        // The id comes from notePlayer.loadedSounds for the current preset's second note, so null
        // means that tone was not loaded at launch.
        Integer sound = soundOf(activity, 1);
        assertNotNull("the tone of A2 is loaded", sound);
        // Counting first makes played(activity).get(before) the first play caused by the tap,
        // ignoring anything played during launch.
        int before = plays(activity);
        tapNote(activity, 1);
        PlayData data = playing(activity);
        assertNotNull(data);
        assertEquals(1, data.index);
        // The 4 second interval matches the pulse duration of 4 * 1000 ms checked below, so one
        // pulse cycle spans one repeat.
        assertEquals(4, data.repeatIntervalSec);
        assertNotNull("the pulse runs", pulse(activity, 1).getAnimation());
        assertTrue(notes(activity).getChildAt(1).findViewById(R.id.noteBar).isSelected());
        assertTrue("the tone plays", plays(activity) > before);
        assertEquals(sound, played(activity).get(before));

        // The pulse repeats once per interval, and each repeat plays the note again.
        android.view.animation.Animation pulse = pulse(activity, 1).getAnimation();
        assertEquals(android.view.animation.Animation.INFINITE, pulse.getRepeatCount());
        assertEquals(4 * 1000L, pulse.getDuration());
    }

    @Test
    public void aSecondTapStopsTheRepeat() {
        MainActivity activity = launch();
        tapNote(activity, 1);
        tapNote(activity, 1);
        assertNull(playing(activity));
        assertNull(pulse(activity, 1).getAnimation());
        int plays = played(activity).size();
        // Ten seconds of looper time covers two and a half 4 second intervals, so any repeat left
        // running would add plays.
        idle(10 * 1000);
        assertEquals("no more plays", plays, played(activity).size());
    }

    @Test
    public void pausingTheScreenStopsTheRepeat() {
        MainActivity activity = launch();
        tapNote(activity, 2);
        assertNotNull(playing(activity));
        TuningFragment fragment = TuningRobot.fragment(activity);
        // Capping the fragment at STARTED takes it back from RESUMED through onPause without
        // stopping it. The idle then runs whatever that posts.
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        idle(100);
        assertNull(playing(activity));
    }

    @Test
    public void inAutoModeATapPlaysTheNoteOnce() {
        MainActivity activity = launch();
        // RECORD_AUDIO is granted on the shadow application before the auto button is tapped, and
        // the next assertion confirms the switch to AutoMode happened.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tapAuto(activity);
        assertTrue(mode(activity) instanceof AutoMode);
        int before = plays(activity);
        tapNote(activity, 0);
        assertEquals(before + 1, plays(activity));
        assertEquals(soundOf(activity, 0), played(activity).get(before));
        // No repeat follows in auto mode: after 10 seconds the count is still before + 1, the mode
        // is unchanged, and the note bar never becomes selected.
        idle(10 * 1000);
        assertEquals(before + 1, plays(activity));
        assertTrue(mode(activity) instanceof AutoMode);
        assertFalse(notes(activity).getChildAt(0).findViewById(R.id.noteBar).isSelected());
    }
}
