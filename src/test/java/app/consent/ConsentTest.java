/*
 * Starts MainActivity under Robolectric to check the consent flow. It covers the form on a first
 * unpaid start, and what the answer does to ConsentHelper's consentState and to ad calls. It also
 * covers the privacy options reached from the settings screen, and no form at all when a product
 * is owned. StandInRecord counts ad calls by name, and StandInConsent records the forms shown and
 * the consent status. Both keep static state, so the @Before method clears them and the owned
 * products before every test.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.StandInRecord;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.StandInConsent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import ads.ComponentCallbackTask;
import app.dialog.PreferenceGroup;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** The consent form at start, the privacy options from settings, and their effect on ads. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void resetStandIns() {
        StandInRecord.clear();
        StandInConsent.reset();
        // Called with no arguments, so each test starts with nothing owned unless it sets a
        // product itself.
        BillingClient.setOwnedProductsForTest();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every posted or delayed task
        // that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time after setup lets the consent request, the form and any ad load
        // finish before the test asserts.
        idle(1000);
        return activity;
    }

    private static ConsentHelper helper(MainActivity activity) {
        // The component hands out the consent host by its interface type, and the cast reaches
        // ConsentHelper's LiveData-style state fields.
        return (ConsentHelper) activity.getAppComponent().getConsentHost();
    }

    @Test
    public void aFreshStartUnpaidAsksForConsentAndThenAdsLoad() {
        MainActivity activity = start();
        assertEquals(Collections.singletonList("consent"), StandInConsent.formsShown());
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, StandInConsent.status());
        assertEquals(Boolean.TRUE, helper(activity).consentState.getValue());
        // Exactly one banner load is counted, so consent leads to a single ad request and not to
        // repeated ones.
        assertEquals(1, StandInRecord.count("AdView.loadAd"));
    }

    @Test
    public void withConsentRefusedNoAdIsRequested() {
        // Set before start so the form's answer leaves consent still required, which the helper
        // reports as FALSE.
        StandInConsent.formAnswer = ConsentInformation.ConsentStatus.REQUIRED;
        MainActivity activity = start();
        assertEquals(Collections.singletonList("consent"), StandInConsent.formsShown());
        assertEquals(Boolean.FALSE, helper(activity).consentState.getValue());
        // Counts AdRequest.build rather than AdView.loadAd, so not even a request may be built
        // while consent is refused.
        assertEquals(0, StandInRecord.count("AdRequest.build"));
    }

    @Test
    public void theGdprItemOpensThePrivacyOptions() {
        MainActivity activity = start();
        assertEquals(Boolean.TRUE, helper(activity).privacyOptionsRequired.getValue());
        MaterialToolbar toolbar = activity.findViewById(R.id.tuningToolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menuSettings, 0));
        idle(500);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(activity.containerIds.containerId);
        assertTrue(screen instanceof PreferenceGroup);
        // What the settings list's GDPR row runs on a click.
        new ComponentCallbackTask((PreferenceGroup) screen, 0).invoke();
        idle(500);
        assertTrue(StandInConsent.formsShown().contains("privacy_options"));
    }

    @Test
    public void withPremiumOwnedNoFormIsRequested() {
        // The product is owned before launch, so the start-up path can skip both the form and the
        // banner.
        BillingClient.setOwnedProductsForTest("remove_ad");
        start();
        assertTrue(StandInConsent.formsShown().isEmpty());
        assertEquals(0, StandInRecord.count("AdView.loadAd"));
    }
}
