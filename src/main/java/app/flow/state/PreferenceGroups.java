/*
 * Builds a started microphone AudioRecord, checking each setup step so that a failure throws
 * instead of handing back a dead recorder. It also forwards title-resource rows to a
 * PreferenceScope.
 */
package app.flow.state;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.settings.theme.PreferenceScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * The microphone recorder that capture reads from, and the settings rows that take a title
 * resource.
 */
public abstract class PreferenceGroups {
    /** The detectors assume this sample rate (PitchDetectorHolder). */
    public static final int SAMPLE_RATE = 44100;

    /**
     * A started mono AudioRecord at 44100 Hz with the given AudioFormat encoding. Throws
     * SecurityException without RECORD_AUDIO, and IllegalStateException when the recorder cannot
     * be set up or started.
     */
    public static AudioRecord createAudioRecord(Context context, int encoding) {
        // Checked first, so nothing is allocated when the permission is missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("RECORD_AUDIO is not granted");
        }
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, encoding);
        // getMinBufferSize returns a negative error code when the rate, channel or encoding is
        // unsupported.
        if (minBufferSize <= 0) {
            throw new IllegalStateException("Unsupported recording format: " + minBufferSize);
        }
        // Twice the minimum leaves room for more than one minimum chunk between reads.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, encoding, minBufferSize * 2);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            // Released before throwing, so the native recorder does not outlive the failure and
            // the caller never receives it.
            record.release();
            throw new IllegalStateException("AudioRecord is not initialized");
        }
        record.startRecording();
        // startRecording does not report failure itself, so the recording state is read back.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            throw new IllegalStateException("AudioRecord did not start");
        }
        // The caller owns the started recorder and must stop and release it.
        return record;
    }

    public static void addSlider(PreferenceScope scope, Fragment group, int titleRes, int value, IntRange range, Function1 onChange) {
        // Forwarded unchanged to the scope.
        scope.addSlider(group, titleRes, value, range, onChange);
    }

    /** The last argument is unused. */
    public static void addButton(PreferenceScope scope, Fragment group, int titleRes, String subtitle, Function0 action, int unused) {
        scope.addButton(group, titleRes, subtitle, action);
    }
}
