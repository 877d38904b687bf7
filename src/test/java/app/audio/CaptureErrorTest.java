package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import ru.dravalia.guitartuner.App;

/** Issue 4: capture fails with NoPerm without RECORD_AUDIO, and with NoMic when the recorder will not set up. */
@RunWith(RobolectricTestRunner.class)
public class CaptureErrorTest {

    /** A device whose microphone cannot be opened: the native set-up of every AudioRecord fails. */
    @Implements(AudioRecord.class)
    public static class NoMicAudioRecord {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 4096;
        }

        @Implementation
        protected int native_setup(Object audioRecord, Object attributes, int[] sampleRate, int channelMask,
                int channelIndexMask, int audioFormat, int bufferSize, int[] session, Parcel attribution,
                long nativeRecord, int maxSharedAudioHistoryMs, int halInputFlags) {
            return AudioRecord.ERROR;
        }
    }

    /** The error the app's capture flow fails with on its first pitch. */
    private static PitchTrackerError captureError() throws InterruptedException {
        PitchConfig config = ((App) RuntimeEnvironment.getApplication()).appComponent.getSettings();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> FlowKt.first(CaptureFlowKt.capture(config), c));
        } catch (Exception e) {
            assertTrue("capture fails with PitchTrackerException: " + e, e instanceof PitchTrackerException);
            return ((PitchTrackerException) e).error;
        }
        fail("capture started");
        return null;
    }

    @Test
    public void withoutThePermissionCaptureFailsWithNoPerm() throws Exception {
        assertEquals(PitchTrackerError.NoPerm, captureError());
    }

    @Test
    @Config(shadows = NoMicAudioRecord.class)
    public void withThePermissionButNoWorkingMicrophoneCaptureFailsWithNoMic() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(PitchTrackerError.NoMic, captureError());
    }
}
