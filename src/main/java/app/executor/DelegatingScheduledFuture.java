/*
 * A settable future that stands in for a scheduled task. Its constructor asks the scheduler to
 * schedule work whose completer points back at this future. Delay and ordering queries are
 * answered by the underlying ScheduledFuture, and finishing this future cancels that one.
 */
package app.executor;

import app.async.CancelledValue;
import app.async.ResolvableFuture;
import app.callback.FutureCompleter;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledFuture extends ResolvableFuture implements ScheduledFuture {

    public static final int DEFAULT_STATE;

    public final ScheduledFuture scheduled;

    public DelegatingScheduledFuture(Scheduler scheduler) {
        // The completer wraps this future, and ExecutionRunnable later reads it back to report
        // success or failure.
        this.scheduled = scheduler.schedule(new FutureCompleter(this));
    }

    @Override
    public final void onDone() {
        // Finishing this future stops further scheduled runs. The running task is interrupted only
        // when the stored value is a CancelledValue with interrupted set, and every other outcome
        // cancels without interrupting.
        scheduled.cancel(value instanceof CancelledValue && ((CancelledValue) value).interrupted);
    }

    @Override
    public final int compareTo(Object o) {
        Delayed delayed = (Delayed) o;
        return scheduled.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduled.getDelay(unit);
    }

    static {
        DEFAULT_STATE = 0;
    }
}
