/*
 * Robolectric tests of MainActivity's flexible in-app update and rating prompt, using Play Core's
 * fake managers. install replaces the app component's feedbackComponent with a
 * FeedbackComponentImpl built on a "feedback_test" preferences file, an UpdateHelper over the fake
 * update manager, and the given review manager. It has to run before the activity is built. The
 * tests then check the preference keys the feedback code writes, updater.next_check_time,
 * rate.next_ask_time and rate.ask_to_rate, along with the fakes' visible state.
 */
package ru.dravalia.guitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.model.ReviewErrorCode;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.DefaultAppComponent;
import feedback.FeedbackComponentImpl;
import kotlin.LazyKt;
import updater.UpdateHelper;

/** MainActivity's feedback parts: the flexible in-app update and the rating prompt, with Play's fakes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static void idle() {
        // Runs every task that is due now, without moving the looper's clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the app a feedback component built on the given Play managers, before MainActivity starts. */
    private static SharedPreferences install(FakeAppUpdateManager updates, ReviewManager reviews, boolean rateDue) {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("feedback_test", Context.MODE_PRIVATE);
        if (rateDue) {
            // A next-ask time of 1 ms after the epoch is long past, so rating is due at launch.
            // Without it, the first launch sets a future time, as firstStartDoesNotAskToRate
            // checks.
            prefs.edit().putLong("rate.next_ask_time", 1L).commit();
        }
        ((DefaultAppComponent) app.appComponent).feedbackComponent = new FeedbackComponentImpl(
                app, prefs, new UpdateHelper(app, prefs, LazyKt.lazyOf(updates)), reviews);
        // Returned so the test can read what the feedback code stored.
        return prefs;
    }

    @Test
    public void availableUpdateStartsFlexibleFlowAndCompletesWhenDownloaded() {
        App app = (App) RuntimeEnvironment.getApplication();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        // Offers an update with version code 2, allowed as a flexible update.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        SharedPreferences prefs = install(updates, new FakeReviewManager(app), false);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(updates.isConfirmationDialogVisible());
        // Starting the flow schedules the next check in the future, while the no-update case
        // leaves the key unset at 0.
        assertTrue(prefs.getLong("updater.next_check_time", 0L) > System.currentTimeMillis());

        updates.userAcceptsUpdate();
        updates.downloadStarts();
        // These calls act out, in order, the user accepting, the download starting and the
        // download finishing. After the idle, the install splash means the code went on to
        // complete the update.
        updates.downloadCompletes();
        idle();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void noUpdateNoFlow() {
        App app = (App) RuntimeEnvironment.getApplication();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateNotAvailable();
        SharedPreferences prefs = install(updates, new FakeReviewManager(app), false);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertFalse(updates.isConfirmationDialogVisible());
        assertEquals(0L, prefs.getLong("updater.next_check_time", 0L));
    }

    @Test
    public void dueRatingShowsPlayReviewAndStopsAsking() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = install(new FakeAppUpdateManager(app), new FakeReviewManager(app), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // After Play's review flow the app stops asking, and the fallback dialog is never added.
        assertFalse(prefs.getBoolean("rate.ask_to_rate", true));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FallbackRateDialog") == null);
    }

    @Test
    public void withoutPlayReviewTheFallbackDialogOpensTheListing() {
        App app = (App) RuntimeEnvironment.getApplication();
        // requestReviewFlow fails as if the Play Store were missing. launchReviewFlow throws, so
        // the test fails if the code tries to launch a review after that failure.
        ReviewManager unavailable = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forException(new ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND));
            }

            @Override
            public Task<Void> launchReviewFlow(android.app.Activity activity, ReviewInfo info) {
                throw new AssertionError("no review to launch");
            }
        };
        SharedPreferences prefs = install(new FakeAppUpdateManager(app), unavailable, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FallbackRateDialog");
        assertNotNull(dialog);
        // Showing the fallback dialog alone does not clear the ask flag.
        assertTrue(prefs.getBoolean("rate.ask_to_rate", true));

        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the positive button clears the flag and starts an ACTION_VIEW of the Play listing
        // URL.
        assertFalse(prefs.getBoolean("rate.ask_to_rate", true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void firstStartDoesNotAskToRate() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = install(new FakeAppUpdateManager(app), new FakeReviewManager(app), false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // On a first start the flag stays set, the next ask is pushed into the future, and no
        // dialog appears.
        assertTrue(prefs.getBoolean("rate.ask_to_rate", true));
        assertTrue(prefs.getLong("rate.next_ask_time", 0L) > System.currentTimeMillis());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FallbackRateDialog") == null);
    }
}
