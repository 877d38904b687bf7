/*
 * Drives MainActivity from create to resume by hand, then advances the main looper in 100 ms steps
 * until the snackbar's text view appears and checks its message.
 */
package ru.dravalia.guitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An unpaid user is offered the premium subscription's free trial in the "Buy" snackbar. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    @Test
    public void unpaidStartOffersTheFreeTrial() {
        // Not setup(): its visible() step runs the clock on past the snackbar's 10 s.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.create().start().postCreate(null).resume().get();
        TextView message = null;
        // At most 20 steps of 100 ms, about 2 s of simulated time, well inside the snackbar's 10
        // s; the loop stops at the first step that finds the view.
        for (int i = 0; i < 20 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        }
        assertNotNull(message);
        assertEquals("Free trial: 1 week", message.getText().toString());
    }
}
