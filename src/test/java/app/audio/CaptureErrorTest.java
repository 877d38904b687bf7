/*
 * Checks how capture fails. captureError runs the app's capture flow to its first value and
 * returns the PitchTrackerError it throws. The UI test shadows AudioRecord so the recorder cannot
 * set up, taps auto mode and reads the texts added to the screen. Robolectric grants no
 * permissions unless a test does, and the NoPerm test relies on that.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import ru.dravalia.guitartuner.App;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/**
 * Capture fails with NoPerm without RECORD_AUDIO, and with NoMic when the recorder will not
 * set up; NoMic reaches the screen as its snackbar.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureErrorTest {

    /** A device whose microphone cannot be opened: the native set-up of every AudioRecord fails. */
    @Implements(AudioRecord.class)
    public static class NoMicAudioRecord {
        /**
         * These signatures must match the platform methods of the SDK Robolectric runs, or the
         * shadow methods are not used.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // A positive size is a valid minimum, so construction goes on to native_setup.
            return 4096;
        }

        @Implementation
        protected int native_setup(Object audioRecord, Object attributes, int[] sampleRate, int channelMask,
                int channelIndexMask, int audioFormat, int bufferSize, int[] session, Parcel attribution,
                long nativeRecord, int maxSharedAudioHistoryMs, int halInputFlags) {
            // A result other than success leaves the AudioRecord in STATE_UNINITIALIZED.
            return AudioRecord.ERROR;
        }
    }

    /** The error the app's capture flow fails with on its first pitch. */
    private static PitchTrackerError captureError() throws InterruptedException {
        // Uses the same PitchConfig as the app's component.
        PitchConfig config = ((App) RuntimeEnvironment.getApplication()).appComponent.getPitchConfig();
        try {
            // first is a suspend function, so from Java it takes the continuation c explicitly;
            // runBlocking waits for it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> FlowKt.first(CaptureFlowKt.capture(config), c));
        } catch (Exception e) {
            // Any other exception fails the test with its text.
            assertTrue("capture fails with PitchTrackerException: " + e, e instanceof PitchTrackerException);
            return ((PitchTrackerException) e).error;
        }
        // A first pitch means capture worked, which is a failure here; fail throws, so the null
        // return is never reached.
        fail("capture started");
        return null;
    }

    @Test
    public void withoutThePermissionCaptureFailsWithNoPerm() throws Exception {
        assertEquals(PitchTrackerError.NoPerm, captureError());
    }

    /** Texts of the views added to the screen's content from now on (snackbars come and go at once here). */
    private static List<String> textsAddedTo(MainActivity activity) {
        // Only views added after this call are seen; the listener replaces any earlier one on
        // content.
        List<String> texts = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The subtree is read at the moment the view is added, so text set later is
                // missed.
                collect(child, texts);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Walks depth-first, so TextViews nested inside a snackbar are found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** NoMic, from the tap to the screen: the mic_not_available snackbar, and auto mode ends. */
    @Test
    @Config(shadows = NoMicAudioRecord.class)
    public void withThePermissionButNoWorkingMicrophoneAutoShowsMicNotAvailable() {
        BillingClient.setOwnedProductsForTest();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Granted after start-up and before the tap, so capture has the permission when auto mode
        // begins.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<String> shown = textsAddedTo(activity);
        activity.findViewById(R.id.tuningAutoFab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The list is the failure message, so a failure shows what did appear.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.mic_not_available)));
        assertFalse(shown.contains(activity.getString(R.string.af_required_perms)));
        assertFalse(activity.findViewById(R.id.tuningAutoFab).isActivated());
    }
}
