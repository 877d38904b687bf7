/*
 * A single-instance Executor that runs every task on the Android main thread. Tasks are posted to
 * a Handler bound to the main Looper, so they run in posting order.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {

    INSTANCE;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        // The task is queued rather than run inline, even when called from the main thread.
        mainHandler.post(runnable);
    }
}
