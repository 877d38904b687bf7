/*
 * Robolectric tests of the tuning selection sheet, a SelectTuningDialog that TuningFragment adds
 * as a child fragment. open clicks the tuning name, idles, and looks the sheet up by tag. list
 * forces a measure and layout so that rows exist as child views. items reads the adapter's backing
 * list, and row finds a laid-out row by its name text. The tests check the marked current tuning
 * and the lock icons. They also check that a free choice applies and closes the sheet, that a
 * locked choice under unpaid billing only shows the limit message, and the list order.
 */
package app.tuning2;

import static app.tuning2.TuningRobot.current;
import static app.tuning2.TuningRobot.fragment;
import static app.tuning2.TuningRobot.idle;
import static app.tuning2.TuningRobot.labels;
import static app.tuning2.TuningRobot.labelsOf;
import static app.tuning2.TuningRobot.launch;
import static app.tuning2.TuningRobot.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tuner2.TuningPreset;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** The tuning list sheet, with premium tunings locked. */
@RunWith(RobolectricTestRunner.class)
public class TuningListTest {

    @Before
    public void setUp() {
        TuningRobot.unpaid();
    }

    private static SelectTuningDialog open(MainActivity activity) {
        activity.findViewById(R.id.tuningSelectTuning).performClick();
        // Half a second of looper time lets the click's fragment transaction and the sheet's
        // showing finish before the lookup.
        idle(500);
        return sheet(activity);
    }

    private static SelectTuningDialog sheet(MainActivity activity) {
        // The sheet lives under the tag in TuningFragment's child fragment manager, so a null here
        // is how the tests detect a closed sheet.
        return (SelectTuningDialog) fragment(activity).getChildFragmentManager().findFragmentByTag("SelectTuningDialog");
    }

    private static RecyclerView list(SelectTuningDialog sheet) {
        RecyclerView rv = sheet.requireView().findViewById(R.id.selectTuningRv);
        // A RecyclerView creates child views only during layout. Measuring at 1080 px wide with up
        // to 10000 px of height and then laying out gives row() children to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<TuningItem> items(SelectTuningDialog sheet) {
        // The adapter's item list is typed by its own generics, so it is cast through List<?> to
        // reach List<TuningItem>.
        return (List<TuningItem>) (List<?>) ((ListDelegationAdapter<?>) list(sheet).getAdapter()).getItems();
    }

    /**
     * Only children the layout created are searched, so this returns null for a name whose row was
     * not laid out, and callers then fail with a NullPointerException.
     */
    private static View row(SelectTuningDialog sheet, String name) {
        RecyclerView rv = list(sheet);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tuningItemName)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingTheNameOpensTheSheetWithEveryTuningAndTheCurrentMarked() {
        MainActivity activity = launch();
        SelectTuningDialog sheet = open(activity);
        assertNotNull("the sheet is open", sheet);
        List<TuningItem> items = items(sheet);
        // The count of 19 matches the full list in the ordering test.
        assertEquals(19, items.size());
        int marked = 0;
        for (TuningItem item : items) {
            if (item.selected) {
                marked++;
                assertEquals(current(activity), item.tuning);
            }
        }
        // Exactly one item is selected, and it equals the current tuning.
        assertEquals(1, marked);
        View standard = row(sheet, current(activity).name);
        assertTrue("the current row is marked", standard.isActivated());
        // The icon is hidden on the free current row and shown on the locked Open G row.
        assertEquals(View.GONE, standard.findViewById(R.id.tuningItemIcon).getVisibility());
        assertEquals(View.VISIBLE, row(sheet, "Open G").findViewById(R.id.tuningItemIcon).getVisibility());
    }

    @Test
    public void aFreeChoiceBecomesCurrentAndClosesTheSheet() {
        MainActivity activity = launch();
        SelectTuningDialog sheet = open(activity);
        row(sheet, "Drop D").performClick();
        idle(500);
        TuningPreset dropD = current(activity);
        assertEquals("Drop D", dropD.name);
        assertEquals("Drop D", name(activity));
        assertEquals(labelsOf(dropD), labels(activity));
        assertNull("the sheet is closed", sheet(activity));
    }

    @Test
    public void aLockedChoiceUnpaidShowsTheLimitAndChangesNothing() {
        MainActivity activity = launch();
        TuningPreset before = current(activity);
        SelectTuningDialog sheet = open(activity);
        row(sheet, "Open G").performClick();
        idle(500);
        assertEquals(before, current(activity));
        assertEquals(before.name, name(activity));
        assertNotNull("the sheet stays open", sheet(activity));
        String limit = activity.getString(R.string.tunings_limit);
        // The limit text is searched in both the activity window and the sheet's dialog window, so
        // the test passes wherever the message is attached.
        assertTrue("the limit message is shown",
                findText(activity.getWindow().getDecorView(), limit) != null
                        || findText(sheet.getDialog().getWindow().getDecorView(), limit) != null);
    }

    @Test
    public void theListPutsFreeTuningsFirstThenByRankThenByName() {
        MainActivity activity = launch();
        List<String> names = new ArrayList<>();
        for (TuningItem item : items(open(activity))) {
            // The suffix folds each item's premium flag into its name, so one list comparison
            // checks both the order and which tunings are locked.
            names.add(item.tuning.name + (item.isPremium ? " (locked)" : ""));
        }
        assertEquals(Arrays.asList(
                "Standard", "Standard +1 semitone", "Standard −1 semitone", "Standard +2 semitones",
                "Standard −2 semitones", "Standard +3 semitones", "Standard −3 semitones", "Drop D",
                "Drop A (locked)", "Drop A# (locked)", "Drop B (locked)", "Drop C (locked)", "Drop C# (locked)",
                "Open C (locked)", "Open D (locked)", "Open D minor (locked)", "Open G (locked)",
                "Modal D (DADGAD) (locked)", "Modal G (DGDGCD) (locked)"), names);
        assertFalse(names.isEmpty());
    }
}
