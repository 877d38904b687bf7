/*
 * Background thread that pulls fixed-size frames from an AudioSource and hands a copy of each to a
 * callback until stopped. start chooses the source before the thread runs. It prefers a float
 * recorder on Android M and later, falls back to a 16-bit one, and maps a SecurityException to
 * NoPerm and any other exception to NoMic. run reads into one shared buffer, copies each
 * successful read into an array from bufferPool or a new one, and releases the source when the
 * loop ends or throws. interrupt sets stopped so the loop exits after the current read.
 */
package app.audio;

import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingThread extends Thread {
    public final float[] buffer;
    /**
     * Spare frame arrays; publishBuffer takes one while synchronized on this set.
     */
    public final LinkedHashSet bufferPool = new LinkedHashSet();
    public final kotlin.jvm.functions.Function1<float[], ?> callback;
    public final Context context;
    public AudioSource recorder;
    /**
     * volatile so a stop request from another thread is seen by the read loop.
     */
    public volatile boolean stopped;

    public RecordingThread(Context context, int bufferSize, kotlin.jvm.functions.Function1<float[], ?> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.callback = callback;
        this.buffer = new float[bufferSize];
    }

    /** Copies the last read samples into a pooled (or new) array and hands it to the callback. */
    public final void publishBuffer() {
        float[] copy;
        synchronized (this.bufferPool) {
            LinkedHashSet pool = this.bufferPool;
            Intrinsics.checkNotNullParameter(pool, "<this>");
            // A LinkedHashSet is not a List, so the iterator branch runs and takes the
            // oldest-inserted array.
            if (pool instanceof List) {
                List list = (List) pool;
                if (list.isEmpty()) {
                    copy = null;
                } else {
                    copy = (float[]) list.get(0);
                }
            } else {
                Iterator it = pool.iterator();
                if (!it.hasNext()) {
                    copy = null;
                } else {
                    copy = (float[]) it.next();
                }
            }
            if (copy != null) {
                this.bufferPool.remove(copy);
            } else {
                copy = new float[this.buffer.length];
            }
        }
        float[] readBuffer = this.buffer;
        // The copy lets the callback keep its array while the next read overwrites buffer.
        System.arraycopy(readBuffer, 0, copy, 0, readBuffer.length);
        this.callback.invoke(copy);
    }

    @Override // java.lang.Thread
    public final void interrupt() {
        this.stopped = true;
        super.interrupt();
    }

    @Override // java.lang.Thread
    public final void run() {
        try {
            while (!this.stopped) {
                AudioSource audioSource = this.recorder;
                if (audioSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recorder");
                    throw null;
                }
                // A failed read only skips publishing, and the loop tries again.
                if (audioSource.read(this.buffer)) {
                    publishBuffer();
                }
            }
        } catch (Throwable error) {
            // The source is released on failure too, then the original error is rethrown.
            AudioSource audioSource = this.recorder;
            if (audioSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                throw null;
            }
            audioSource.release();
            throw error;
        }
        AudioSource audioSource = this.recorder;
        if (audioSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recorder");
            throw null;
        }
        audioSource.release();
    }

    @Override // java.lang.Thread
    public final void start() {
        try {
            AudioSource audioSource;
            created: {
                try {
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Float PCM recording needs API 23. Below that, or if building the float
                    // recorder fails, the 16-bit recorder is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Object floatRecorder;
                        try {
                            floatRecorder = new FloatAudioRecorder(context);
                        } catch (Throwable error) {
                            // Any failure here, a SecurityException included, is kept as a failure
                            // value and leads to the 16-bit fallback; only errors from that
                            // fallback become a PitchTrackerException.
                            floatRecorder = kotlin.ResultKt.createFailure(error);
                        }
                        if (!(floatRecorder instanceof kotlin.Result.Failure)) {
                            audioSource = (AudioSource) floatRecorder;
                            break created;
                        }
                    }
                    audioSource = new ShortAudioRecorder(context);
                } catch (SecurityException e) {
                    throw new PitchTrackerException(PitchTrackerError.NoPerm);
                } catch (Exception e) {
                    throw new PitchTrackerException(PitchTrackerError.NoMic);
                }
            }
            this.recorder = audioSource;
            // recorder is assigned before the thread starts, so run finds it set when started
            // through this method.
            super.start();
        } catch (Throwable undeclared) {
            // rethrow lets the checked PitchTrackerException escape start, which cannot declare
            // it.
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception from a method that cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged and the return value
        // is never produced.
        throw (T) thrown;
    }
}
