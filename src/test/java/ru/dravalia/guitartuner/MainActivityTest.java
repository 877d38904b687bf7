/*
 * A single Robolectric test of startup. After setup it checks that App has an appComponent and
 * that mainContainer holds a TuningFragment. It also checks that the toolbar, the tuning name and
 * the auto button are visible and that the notes container has at least one child.
 */
package ru.dravalia.guitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tuning2.TuningFragment;
import ru.ee.R;

/** The start: App builds the graph and MainActivity comes up with the tuning screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchesIntoTheTuningScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((App) activity.getApplication()).appComponent != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        assertTrue(fragment instanceof TuningFragment);
        View view = fragment.requireView();
        for (int id : new int[] {R.id.tuningToolbar, R.id.tuningSelectTuning, R.id.tuningAutoFab}) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
        }
        // At least one child shows that note views were added for the current tuning at startup.
        assertTrue(((ViewGroup) view.findViewById(R.id.tuningNotes)).getChildCount() > 0);
    }
}
