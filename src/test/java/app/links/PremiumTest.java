/*
 * Launches MainActivity under Robolectric with BillingClient's owned products set for each test.
 * It checks the purchase state that PurchaseManager exposes, whether a banner ad is requested, and
 * whether premium tunings unlock. It also walks the UI: the "Subscribe to premium" row opening
 * ProductDialog, a purchase from its offer list ending unpaid, and the Buy snackbar opening the
 * same sheet. Views are found by their visible text from the window's decor view, and clicks go to
 * the nearest clickable ancestor.
 */
package app.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.StandInRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.tuning.PurchaseManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/**
 * The purchase state comes from the Play Billing stand-in. It answers unpaid, a purchase
 * flow ends as a user cancel, and only the test's own call makes a product owned.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void clearAds() {
        // Ad calls are counted in a static record, so it is cleared before every test.
        StandInRecord.clear();
    }

    @After
    public void nothingOwned() {
        // Runs after every test, so a product owned in one test never carries into the next.
        BillingClient.setOwnedProductsForTest();
    }

    private static void idle() {
        // Advances the main looper two seconds and runs every task that falls due in that time,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static PurchaseManager purchases(MainActivity activity) {
        return activity.getAppComponent().getPurchaseManager();
    }

    private static Object premium(PurchaseManager manager) throws InterruptedException {
        // Blocks the test thread until premiumOwned emits its first value and returns that value.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(manager.billing.getPremiumOwned(), continuation));
    }

    private static View findText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches its
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first in child order and returns the first match, or null when nothing
        // matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Climbs from a label to the first ancestor that takes clicks, and returns null if no view
        // in the chain is clickable.
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The check the tuning list makes before it applies a premium tuning (TuningSelectionHandler). */
    private static boolean premiumTuningsOpen(PurchaseManager manager) {
        Object owned = manager.getStateFlow().getValue();
        // A null state counts as locked.
        return owned != null && owned != ProductSource.None;
    }

    @Test
    public void startsUnpaid() throws Exception {
        MainActivity activity = launch();
        PurchaseManager manager = purchases(activity);
        assertEquals(OfferType.None, manager.getStateFlow().getValue());
        assertEquals(ProductSource.None, manager.getStateFlow().getValue());
        assertEquals(Boolean.FALSE, premium(manager));
        // Only requires that some banner load happened, not a count.
        assertTrue("the banner is asked for", StandInRecord.count("AdView.loadAd") > 0);
        assertFalse("premium tunings stay locked", premiumTuningsOpen(manager));
    }

    @Test
    public void settingsOfferTheSubscription() {
        MainActivity activity = launch();
        // Called directly to bring up the settings UI that lists the subscription row.
        activity.onSettingsChanged();
        idle();
        assertNotNull(findText(activity.getWindow().getDecorView(), "Subscribe to premium"));
    }

    @Test
    public void ownedRemoveAdTurnsPremiumOn() throws Exception {
        BillingClient.setOwnedProductsForTest("remove_ad");
        MainActivity activity = launch();
        PurchaseManager manager = purchases(activity);
        assertEquals(OfferType.RemoveAd, manager.getStateFlow().getValue());
        assertEquals(Boolean.TRUE, premium(manager));
        assertEquals("no banner is asked for", 0, StandInRecord.count("AdView.loadAd"));
        assertTrue("the tunings are unlocked", premiumTuningsOpen(manager));
    }

    @Test
    public void subscribeRowStartsAPurchaseAndACancelKeepsItUnpaid() throws Exception {
        MainActivity activity = launch();
        PurchaseManager manager = purchases(activity);
        activity.onSettingsChanged();
        idle();
        // The row is matched by this exact English text, so a change to the label's string breaks
        // the lookup.
        View row = clickable(findText(activity.getWindow().getDecorView(), "Subscribe to premium"));
        assertNotNull(row);
        row.performClick();
        idle();
        // The sheet is found by its fragment tag "ProductDialog".
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("ProductDialog");
        assertTrue("the product sheet is open", sheet instanceof ProductDialog);
        RecyclerView offers = sheet.requireView().findViewById(R.id.productOffersList);
        assertTrue("the stand-in offers the premium subscription", offers.getChildCount() > 0);
        // Clicks the first offer row, which starts the purchase flow for that offer.
        offers.getChildAt(0).performClick();
        idle();
        // Reaches through PremiumBilling's delegate to the ProductViewModel to read its loading
        // flag.
        ProductViewModel billing = (ProductViewModel) ((PremiumBilling) manager.billing).delegate;
        assertFalse("the cancelled purchase flow is over", billing.loading.get());
        assertEquals(OfferType.None, manager.getStateFlow().getValue());
        assertEquals(Boolean.FALSE, premium(manager));
    }

    @Test
    public void buySnackbarOpensThePremiumSheet() {
        MainActivity activity = launch();
        PurchaseManager manager = purchases(activity);
        // showBuyMessage is called directly with a label, rather than by tapping a locked tuning.
        manager.billing.showBuyMessage("Premium tunings");
        idle();
        View buy = findText(activity.getWindow().getDecorView(), "Buy");
        assertNotNull("the Buy snackbar is shown", buy);
        buy.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ProductDialog") instanceof ProductDialog);
        // Opening the sheet alone must leave the purchase state unchanged.
        assertEquals(OfferType.None, manager.getStateFlow().getValue());
    }
}
