/*
 * Robolectric tests of which tuning the screen shows and of the keep-screen-on window flag. They
 * read presets and the current tuning through TuningRobot, the name from the tuning name view, and
 * the labels from the note views. Before launch they write "backup_prefs" keys to store a tuning
 * id or to turn the keep-screen-on setting off.
 */
package app.tuning2;

import static app.tuning2.TuningRobot.current;
import static app.tuning2.TuningRobot.labels;
import static app.tuning2.TuningRobot.labelsOf;
import static app.tuning2.TuningRobot.launch;
import static app.tuning2.TuningRobot.name;
import static app.tuning2.TuningRobot.prefs;
import static app.tuning2.TuningRobot.presets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tuner2.TuningPreset;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** The tuning screen shows the current tuning, and keeps the screen on when set. */
@RunWith(RobolectricTestRunner.class)
public class TuningScreenTest {

    @Before
    public void setUp() {
        TuningRobot.unpaid();
    }

    @Test
    public void freshLaunchShowsTheDefaultTuningAndItsNotes() {
        MainActivity activity = launch();
        TuningPreset standard = presets(activity).get(0);
        assertEquals(activity.getString(R.string.tuning_standard), standard.name);
        assertEquals(standard, current(activity));
        assertEquals(standard.name, name(activity));
        assertEquals(labelsOf(standard), labels(activity));
    }

    @Test
    public void theChosenTuningIsStoredAndShownAtTheNextStart() {
        MainActivity first = launch();
        // Index 12 of the presets is asserted to be Drop D.
        TuningPreset dropD = presets(first).get(12);
        assertEquals("Drop D", dropD.name);
        ((MutableStateFlow) ((Lazy) TuningRobot.settings(first).currentTuning).getValue()).setValue(dropD);
        TuningRobot.idle(100);
        assertEquals(dropD.name, name(first));
        // The stored value is the preset's id, not its list index.
        assertEquals("the choice is stored", dropD.id, prefs().getInt("tuner.current_tuning_id", -1));
    }

    @Test
    public void aStoredTuningIsShownAtStart() {
        // This stores id 12 and then expects the preset at index 12, so the test holds only while
        // Drop D's id equals its position in the list.
        prefs().edit().putInt("tuner.current_tuning_id", 12).commit();
        MainActivity activity = launch();
        TuningPreset dropD = presets(activity).get(12);
        assertEquals(dropD, current(activity));
        assertEquals(dropD.name, name(activity));
        assertEquals(labelsOf(dropD), labels(activity));
    }

    private static boolean keepsScreenOn(MainActivity activity) {
        // The flag is tested as a bit in the window attributes, since other flags share the same
        // field.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void keepScreenOnIsSetWhileStartedWithTheSettingOn() {
        MainActivity activity = launch();
        assertTrue("on by default while the screen is started", keepsScreenOn(activity));
        // Capping the fragment at CREATED stops it, which must clear the flag.
        TuningRobot.fragment(activity).getParentFragmentManager().beginTransaction()
                .setMaxLifecycle(TuningRobot.fragment(activity), Lifecycle.State.CREATED).commitNow();
        TuningRobot.idle(100);
        assertFalse("cleared when the screen stops", keepsScreenOn(activity));
    }

    @Test
    public void keepScreenOnIsNotSetWithTheSettingOff() {
        // Committed before launch so the setting is already off when the screen starts.
        prefs().edit().putBoolean("tuner.keep_screen_on", false).commit();
        MainActivity activity = launch();
        assertFalse(keepsScreenOn(activity));
    }
}
