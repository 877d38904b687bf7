package app.audio;

import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads audio into one shared buffer and hands each callback its own copy.
 */
public final class RecordingThread extends Thread {
    public final float[] buffer;
    public final LinkedHashSet bufferPool = new LinkedHashSet();
    public final kotlin.jvm.functions.Function1<float[], ?> callback;
    public final Context context;
    public AudioSource recorder;
    public volatile boolean stopped;

    public RecordingThread(Context context, int bufferSize, kotlin.jvm.functions.Function1<float[], ?> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.callback = callback;
        this.buffer = new float[bufferSize];
    }

    /** Copies the last read samples into a pooled (or new) array and hands it to the callback. */
    public final void publishBuffer() {
        float[] fArr;
        // The pool is a shared mutable set, so taking and removing an array happen under one lock.
        synchronized (this.bufferPool) {
            LinkedHashSet linkedHashSet = this.bufferPool;
            Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
            // A LinkedHashSet is never a List, so the iterator branch is the one taken.
            if (linkedHashSet instanceof List) {
                List list = (List) linkedHashSet;
                if (list.isEmpty()) {
                    fArr = null;
                } else {
                    fArr = (float[]) list.get(0);
                }
            } else {
                Iterator it = linkedHashSet.iterator();
                if (!it.hasNext()) {
                    fArr = null;
                } else {
                    fArr = (float[]) it.next();
                }
            }
            if (fArr != null) {
                // Removing the array keeps it from being handed out twice.
                this.bufferPool.remove(fArr);
            } else {
                // When the pool is empty, a fresh array the size of the read buffer is created.
                fArr = new float[this.buffer.length];
            }
        }
        float[] fArr2 = this.buffer;
        // The callback gets a separate array, so the next read cannot overwrite data it still
        // holds.
        System.arraycopy(fArr2, 0, fArr, 0, fArr2.length);
        this.callback.invoke(fArr);
    }

    @Override // java.lang.Thread
    public final void interrupt() {
        // The flag ends the loop even when the blocking read ignores the interrupt.
        this.stopped = true;
        super.interrupt();
    }

    @Override // java.lang.Thread
    public final void run() {
        try {
            while (!this.stopped) {
                AudioSource audioSource = this.recorder;
                // The recorder is only set in start(), so running without start() throws here.
                if (audioSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recorder");
                    throw null;
                }
                if (audioSource.read(this.buffer)) {
                    publishBuffer();
                }
            }
        } catch (Throwable th) {
            // The recorder is released on any failure before the error is rethrown.
            AudioSource audioSource = this.recorder;
            if (audioSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                throw null;
            }
            audioSource.release();
            throw th;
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
                    // Float recording needs API 23 or later; below that, or if creating it fails,
                    // the 16-bit recorder is used.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Object obj;
                        try {
                            obj = new FloatAudioRecorder(context);
                        } catch (Throwable th) {
                            obj = kotlin.ResultKt.createFailure(th);
                        }
                        // A failed float recorder falls through to the 16-bit one.
                        if (!(obj instanceof kotlin.Result.Failure)) {
                            audioSource = (AudioSource) obj;
                            break created;
                        }
                    }
                    audioSource = new ShortAudioRecorder(context);
                } catch (SecurityException e) {
                    throw new PitchTrackerException(PitchTrackerError.NoPerm);
                } catch (Exception e2) {
                    throw new PitchTrackerException(PitchTrackerError.NoMic);
                }
            }
            // Assigned before super.start(), so the new thread always sees the recorder.
            this.recorder = audioSource;
            super.start();
        } catch (Throwable undeclared) {
            // Lets the checked PitchTrackerException escape start(), which cannot declare it.
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception from a method that cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
