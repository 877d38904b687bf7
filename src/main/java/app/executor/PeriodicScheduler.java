/*
 * Schedules a repeating task for a DelegatingScheduledFuture. The scheduled executor only runs a
 * DispatchRunnable, which passes the real task to the owner's executorService. Mode 0 repeats with
 * a fixed delay, and any other mode repeats at a fixed rate. The returned ScheduledFuture is the
 * handle the delegating future consults and cancels.
 */
package app.executor;

import app.callback.FutureCompleter;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler implements Scheduler {

    public final int mode;

    public final ScheduledExecutorDelegate owner;

    public final Runnable task;

    public final long initialDelay;

    public final long period;

    public final TimeUnit unit;

    public PeriodicScheduler(ScheduledExecutorDelegate owner,
                             Runnable task,
                             long initialDelay,
                             long period,
                             TimeUnit unit,
                             int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(FutureCompleter completer) {
        switch (mode) {
            case 0: {
                long initialDelay = this.initialDelay;
                long period = this.period;
                TimeUnit unit = this.unit;
                ScheduledExecutorService executor = owner.scheduledExecutorService;
                // Dispatch mode 1 records failures without rethrowing. The delay counts from the
                // end of each hand-off, not from the end of the task itself, since the task runs
                // elsewhere.
                Runnable runnable = new DispatchRunnable(owner, task, completer, 1);
                return executor.scheduleWithFixedDelay(runnable, initialDelay, period, unit);
            }
            default: {
                long initialDelay = this.initialDelay;
                long period = this.period;
                TimeUnit unit = this.unit;
                ScheduledExecutorService executor = owner.scheduledExecutorService;
                // Dispatch mode 0 records and rethrows failures. Runs start every period from the
                // initial delay, however long the task takes on the executor service.
                Runnable runnable = new DispatchRunnable(owner, task, completer, 0);
                return executor.scheduleAtFixedRate(runnable, initialDelay, period, unit);
            }
        }
    }
}
