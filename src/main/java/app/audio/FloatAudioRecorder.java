/*
 * AudioSource backed by an AudioRecord created for 32-bit float PCM, reading samples straight into
 * the caller's buffer.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;

import app.flow.state.PreferenceGroups;
import kotlin.jvm.internal.Intrinsics;

public final class FloatAudioRecorder implements AudioSource {
    public final AudioRecord recorder;

    public FloatAudioRecorder(Context context) {
        this.recorder = PreferenceGroups.createAudioRecord(context, AudioFormat.ENCODING_PCM_FLOAT);
    }

    @Override
    public final void release() {
        this.recorder.release();
    }

    @Override
    public final boolean read(float[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // READ_BLOCKING waits until the whole buffer is filled or an error occurs. Errors come
        // back as negative codes, so any count of zero or more is success.
        return this.recorder.read(buffer, 0, buffer.length, AudioRecord.READ_BLOCKING) >= 0;
    }
}
