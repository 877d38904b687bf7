/*
 * Robolectric tests that start MainActivity and use the calls StandInRecord counts to check when
 * the banner and interstitial ads are requested and shown. Each test begins from a cleared record,
 * reset consent and no owned products. It then drives the app on the paused main looper with idle.
 * The interstitial tests tap notes through the TuningFragment's TunerController and read ad state
 * from the activity's AdHelper.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInRecord;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.StandInConsent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.tuning.AdHelper;
import app.tuning2.TunerController;
import app.tuning2.TuningFragment;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;
import tech.dravalia.ads.banner.DefaultBannerAdLayout;

/** The banner and the interstitial on the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void resetStandIns() {
        StandInRecord.clear();
        StandInConsent.reset();
        BillingClient.setOwnedProductsForTest();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running every task due within millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume; the second of idling lets
        // posted start-up work finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        return activity;
    }

    @Test
    public void withConsentAndUnpaidTheBannerShowsTheStandInsAd() {
        MainActivity activity = start();
        DefaultBannerAdLayout banner = activity.findViewById(R.id.mainBannerAd);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, StandInRecord.count("AdView.loadAd"));
        AdView admob = banner.getAdmob();
        assertNotNull(admob);
        assertEquals(View.VISIBLE, admob.getVisibility());
    }

    @Test
    public void withPremiumOwnedNoAdIsRequestedAndTheBannerIsGone() {
        // Owning remove_ad is what hides the ads here.
        BillingClient.setOwnedProductsForTest("remove_ad");
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.mainBannerAd).getVisibility());
        assertEquals(0, StandInRecord.count("AdView.loadAd"));
        // A count of zero for AdRequest.build shows the ads were skipped before any request was
        // made, not merely left unloaded.
        assertEquals(0, StandInRecord.count("AdRequest.build"));
    }

    @Test
    public void withConsentRefusedNoAdIsRequestedAndTheBannerIsGone() {
        // A form answer of REQUIRED is this test's refused consent.
        StandInConsent.formAnswer = ConsentInformation.ConsentStatus.REQUIRED;
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.mainBannerAd).getVisibility());
        assertEquals(0, StandInRecord.count("AdView.loadAd"));
        assertEquals(0, StandInRecord.count("AdRequest.build"));
    }

    /** Three note taps, each followed by a stop. */
    private static void threeNoteStops(TunerController tuner) {
        // Each round takes 1200 ms of taps and stops, plus the 1000 ms wait below.
        for (int note = 1; note <= 3; note++) {
            tuner.onNoteSelected(note, true);
            idle(200);
            tuner.onNoteSelected(null, true);
            idle(200);
        }
        // The queued show runs in the resumed activity after its 300 ms wait.
        idle(1000);
    }

    @Test
    public void afterThreeNoteStopsAnInterstitialShowsOnceAndNotAgainWithinTheMinimumInterval() {
        MainActivity activity = start();
        TuningFragment fragment = (TuningFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        TunerController tuner = fragment.getTuningComponent().tuner;
        AdHelper helper = activity.getAppComponent().getAdHelper();

        threeNoteStops(tuner);
        assertEquals(1, StandInRecord.count("InterstitialAd.show"));

        StandInRecord.dismissAll();
        idle(100);
        // The showing flag must be false again, so the next round is held back only by the
        // interval.
        assertEquals(Boolean.FALSE, helper.source.fullscreenAdShowing().getValue());

        threeNoteStops(tuner);
        // Still one: the second round falls within the minimum interval after the close.
        assertEquals(1, StandInRecord.count("InterstitialAd.show"));

        // The interval runs on the wall clock, which the test cannot wait out: the last close is
        // moved back by the interval instead.
        helper.adManager.lastFullscreenCloseTimeMs.addAndGet(-Interstitials.INTERSTITIAL_MIN_INTERVAL_MS - 1000);
        threeNoteStops(tuner);
        assertEquals(2, StandInRecord.count("InterstitialAd.show"));
    }

    @Test
    public void whileAnInterstitialShowsANoteTapPlaysNothing() {
        MainActivity activity = start();
        AdHelper helper = activity.getAppComponent().getAdHelper();
        TuningFragment fragment = (TuningFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(
                shadowOf(fragment.getTuningComponent().tuner.notePlayer.soundPool), "playedSounds");
        Interstitials.loadAd(helper);
        idle(500);
        // Loading and showing directly skips the three-tap route to an interstitial.
        assertTrue(Interstitials.showAdIfReady(helper));
        idle(500);
        assertEquals(1, StandInRecord.count("InterstitialAd.show"));

        ViewGroup notes = activity.findViewById(R.id.tuningNotesLayout);
        // This is the first note button of the tuning screen.
        notes.getChildAt(0).findViewById(R.id.noteButton).performClick();
        idle(500);
        assertTrue(played.isEmpty());

        // Once the ad closes, the note that was asked for plays.
        StandInRecord.dismissAll();
        idle(500);
        assertFalse(played.isEmpty());
    }
}
