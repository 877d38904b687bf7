/*
 * Creates threads with readable names. Each runnable is wrapped in a TaskRunnable that also
 * receives this factory. The thread comes from the default factory and is named from the prefix
 * and a per-factory counter.
 */
package app.executor;

import android.os.StrictMode;

import app.common.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    /**
     * Shared across threads, so getAndIncrement hands each new thread a distinct number starting
     * at 0.
     */
    public final AtomicLong threadCount = new AtomicLong();

    public final String namePrefix;

    public final int priority;

    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int priority,
                              StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        TaskRunnable runnable = new TaskRunnable(this, 10, r);
        Thread thread = defaultFactory.newThread(runnable);
        // With prefix "io", the first two threads are named "io Thread #0" and "io Thread #1".
        // Locale.ROOT keeps the digits unlocalized.
        thread.setName(String.format(Locale.ROOT,
                "%s Thread #%d",
                namePrefix,
                threadCount.getAndIncrement()));
        return thread;
    }

}
