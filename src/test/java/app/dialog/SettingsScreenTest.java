/*
 * Opens the settings screen through the toolbar's menuSettings action before every test. It then
 * drives the rows through the adapter's item models rather than their views: a row is found by its
 * title, and its action or onChange callback is invoked directly. Each test checks the effect on
 * TunerSettings, ThemeSetting, AppCompatDelegate's night mode or the next started Intent. The list
 * adapter diffs items off the main thread, so rows() pumps the looper and sleeps before it reads
 * the items. Dialogs are looked up among the screen's child fragments.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.audio.PitchConfig;
import app.audio.PitchDetectorHolder;
import app.settings.theme.ActionItem;
import app.settings.theme.HeaderItem;
import app.settings.theme.Item;
import app.settings.theme.SliderItem;
import app.settings.theme.ThemeOption;
import app.settings.theme.ThemeSetting;
import app.settings.theme.ToggleState;
import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerSettings;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/**
 * The toolbar's settings item opens the settings screen; its rows change what they name
 * and the link rows start their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Built fresh in openSettings before every test, together with the screen it showed.
     */
    private MainActivity activity;
    private PreferenceGroup screen;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialToolbar toolbar = activity.findViewById(R.id.tuningToolbar);
        // performIdentifierAction returns true only when the item's action was handled, so a menu
        // without the handler fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menuSettings, 0));
        // The fragment transaction started by the menu action runs on the main looper, so it must
        // be idled before the container is queried.
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(activity.containerIds.containerId);
        // The message carries the fragment actually shown, so a failure names what is there
        // instead.
        assertTrue("settings screen shown: " + shown, shown instanceof PreferenceGroup);
        screen = (PreferenceGroup) shown;
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; unlike idleFor, it does not move the
        // clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown rows; the adapter diffs off the main thread, so give it time to post. */
    private List<Item> rows() {
        // Ten rounds of idle plus a 30 ms sleep give the background diff about 300 ms of real time
        // to finish and post its result to the main looper.
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle delivers any result posted during the final sleep.
        idle();
        RecyclerView list = screen.requireView().findViewById(R.id.settingsList);
        // The list is read at call time, so a row taken from an earlier call can be stale after a
        // setting changes.
        return ((AsyncListDifferDelegationAdapter<Item>) list.getAdapter()).getItems();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Item item : rows()) {
            // Each row type keeps its label in a different member, and ToggleState keeps it in the
            // text field; rows of any other type add nothing.
            if (item instanceof HeaderItem) titles.add(((HeaderItem) item).getTitle());
            if (item instanceof ActionItem) titles.add(((ActionItem) item).getTitle());
            if (item instanceof SliderItem) titles.add(((SliderItem) item).getTitle());
            if (item instanceof ToggleState) titles.add(((ToggleState) item).text);
        }
        return titles;
    }

    private Item row(String title) {
        for (Item item : rows()) {
            // HeaderItem is not checked, so a section header is never returned even if its title
            // matches; the first matching row wins.
            if (item instanceof ActionItem && ((ActionItem) item).getTitle().equals(title)) return item;
            if (item instanceof SliderItem && ((SliderItem) item).getTitle().equals(title)) return item;
            if (item instanceof ToggleState && ((ToggleState) item).text.equals(title)) return item;
        }
        // titles() reads the rows again, so the message shows the list as it stood when the search
        // failed.
        throw new AssertionError("no row " + title + " in " + titles());
    }

    private void click(String title) {
        Item item = row(title);
        // Only ActionItem and ToggleState rows can be clicked; any other row type, such as a
        // SliderItem, fails the cast.
        if (item instanceof ActionItem) ((ActionItem) item).getAction().invoke();
        else ((ToggleState) item).action.invoke();
        idle();
    }

    private TunerSettings tunerSettings() {
        // Reads the settings object the screen edits; the cast requires it to be a TunerSettings.
        return (TunerSettings) PreferenceGroup.settingsOf(screen);
    }

    private DialogFragment dialog(Class<?> type) {
        // Idles first so that a dialog shown by the preceding click is attached; the first child
        // fragment of the given type is returned.
        idle();
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void settingsItemOpensTheScreenWithItsSections() {
        List<String> titles = titles();
        for (int res : new int[] {R.string.af_purchases_category, R.string.af_appearance_prefs_title,
                R.string.tuning_group, R.string.af_other, R.string.af_theme, R.string.keep_screen_on,
                R.string.note_repeat_interval, R.string.pitch_algorithm, R.string.pitch_frame_size,
                R.string.pitch_detects_per_sec, R.string.reset, R.string.af_rate, R.string.af_help,
                R.string.af_contact_us, R.string.af_privacy_policy}) {
            // The titles are compared as resolved strings, so the check holds for whatever locale
            // the resources resolve to.
            assertTrue(activity.getString(res) + " in " + titles, titles.contains(activity.getString(res)));
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(activity.containerIds.containerId);
        // After back, the container must hold some fragment other than the settings screen.
        assertTrue("back returns to the tuning screen: " + shown, !(shown instanceof PreferenceGroup));
    }

    @Test
    public void themeDialogStoresTheChoice() {
        click(activity.getString(R.string.af_theme));
        AlertDialog alert = (AlertDialog) dialog(app.settings.theme.DefaultSelectThemeDialog.class).getDialog();
        ListView list = alert.getListView();
        // The list is expected to show the options in ThemeOption order, so DARK's ordinal serves
        // as both the child index and the position.
        list.performItemClick(list.getChildAt(ThemeOption.DARK.ordinal()), ThemeOption.DARK.ordinal(), 0);
        idle();
        assertEquals(ThemeOption.DARK, screen.themeSetting().theme.getValue());
        assertEquals(ThemeOption.DARK, ((ThemeSetting) activity.getAppComponent().getThemeSettings()).theme.getValue());
        // MainActivity's settings collector applies it app-wide.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void pitchAlgorithmDialogStoresTheChoice() {
        click(activity.getString(R.string.pitch_algorithm));
        AlertDialog alert = (AlertDialog) dialog(PitchAlgorithmDialog.class).getDialog();
        // The dialog's position for Yin is taken from ENTRIES, so the list is expected to follow
        // that order.
        int index = PitchAlgorithm.ENTRIES.indexOf(PitchAlgorithm.Yin);
        // The item is checked first and the positive button clicked next, the way a user confirms
        // a choice.
        alert.getListView().setItemChecked(index, true);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PitchAlgorithm.Yin, tunerSettings().pitchAlgorithm.getValue());
        // The capture flow builds its detector from the settings that PitchConfig reads.
        Object algorithm = ((TunerSettings) activity.getAppComponent().getPitchConfig().repo).pitchAlgorithm.getValue();
        // The detector is built from the algorithm that PitchConfig's repo holds, as capture would
        // build it.
        assertTrue(new PitchDetectorHolder((PitchAlgorithm) algorithm, 1024).detector instanceof be.tarsos.dsp.pitch.Yin);
    }

    @Test
    public void sliderMoveChangesItsSetting() {
        SliderItem repeat = (SliderItem) row(activity.getString(R.string.note_repeat_interval));
        // The repeat interval slider runs from 0 to 10, both ends inclusive.
        assertEquals(0, repeat.getRange().getFirst());
        assertEquals(10, repeat.getRange().getLast());
        // onChange is called with the new value directly, skipping the slider view.
        repeat.getOnChange().invoke(7);
        assertEquals(7, tunerSettings().noteRepeatInterval.getValue());
        SliderItem frame = (SliderItem) row(activity.getString(R.string.pitch_frame_size));
        // The frame size slider runs from 1 to 4.
        assertEquals(1, frame.getRange().getFirst());
        assertEquals(4, frame.getRange().getLast());
        frame.getOnChange().invoke(2);
        assertEquals(2, tunerSettings().pitchFrameSize.getValue());
        SliderItem detects = (SliderItem) row(activity.getString(R.string.pitch_detects_per_sec));
        detects.getOnChange().invoke(3);
        assertEquals(3, tunerSettings().pitchDetectsPerSec.getValue());
        // The rows are read again after the other sliders moved, so the repeat row rebuilt from
        // settings must still show 7.
        assertEquals(7, ((SliderItem) row(activity.getString(R.string.note_repeat_interval))).getValue());
    }

    @Test
    public void keepScreenOnSwitchFlipsTheSetting() {
        Object before = tunerSettings().keepScreenOn.getValue();
        click(activity.getString(R.string.keep_screen_on));
        // The value is unboxed as a Boolean, so keepScreenOn must hold a non-null Boolean.
        assertEquals(!(Boolean) before, tunerSettings().keepScreenOn.getValue());
    }

    @Test
    public void resetRestoresTheDefaults() {
        TunerSettings settings = tunerSettings();
        // Values that differ from the defaults are set first, so the reset has something to
        // restore.
        settings.pitchAlgorithm.setValue(PitchAlgorithm.AMDF);
        settings.pitchFrameSize.setValue(1);
        settings.pitchDetectsPerSec.setValue(2);
        click(activity.getString(R.string.reset));
        assertEquals(PitchConfig.defaultAlgorithm, settings.pitchAlgorithm.getValue());
        // This test fixes the defaults for frame size and detects per second at 4 each.
        assertEquals(4, settings.pitchFrameSize.getValue());
        assertEquals(4, settings.pitchDetectsPerSec.getValue());
    }

    @Test
    public void linkRowsStartTheirIntents() {
        String pkg = activity.getPackageName();
        click(activity.getString(R.string.af_rate));
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees the
        // intent from the click just before it.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only checks that the link's data contains "id=" followed by the app's package name.
        assertTrue(rate.getDataString(), rate.getDataString().contains("id=" + pkg));
        click(activity.getString(R.string.af_help));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().contains("help"));
        click(activity.getString(R.string.af_privacy_policy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertTrue(privacy.getDataString(), privacy.getDataString().contains("privacy"));
        click(activity.getString(R.string.af_contact_us));
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertNotNull(contact);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        // The contact row must send with ACTION_SENDTO and a mailto: URI rather than open a link.
        assertTrue(contact.getDataString(), contact.getDataString().startsWith("mailto:"));
    }
}
