/*
 * AudioSource backed by a 16-bit PCM AudioRecord. It reads into a reusable short array and widens
 * each sample into the caller's float buffer.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;

import app.flow.state.PreferenceGroups;
import kotlin.jvm.internal.Intrinsics;

public final class ShortAudioRecorder implements AudioSource {
    public final AudioRecord recorder;
    public short[] shortBuffer;

    public ShortAudioRecorder(Context context) {
        this.recorder = PreferenceGroups.createAudioRecord(context, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public final void release() {
        this.recorder.release();
    }

    @Override
    public final boolean read(float[] buffer) {
        boolean ok;
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        short[] samples = this.shortBuffer;
        if (samples != null) {
            // The scratch array is reallocated only when the caller's buffer length differs from
            // the last one.
            if (samples.length != buffer.length) {
                samples = null;
            }
            if (samples == null) {
                samples = new short[buffer.length];
                this.shortBuffer = samples;
            }
        } else {
            samples = new short[buffer.length];
            this.shortBuffer = samples;
        }
        // This read blocks, and a negative code is an error that leaves the float buffer
        // untouched.
        if (this.recorder.read(samples, 0, buffer.length) >= 0) {
            ok = true;
        } else {
            ok = false;
        }
        if (ok) {
            int length = samples.length;
            for (int i = 0; i < length; i++) {
                // Samples keep their integer range of -32768 to 32767; no scaling is applied.
                buffer[i] = samples[i];
            }
        }
        return ok;
    }
}
