/*
 * A Callable that hands another callable off to the owner's executor service. The callable and its
 * completer are wrapped together in a TaskRunnable and submitted.
 */
package app.executor;

import app.callback.FutureCompleter;
import app.common.TaskRunnable;

import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {

    public final ScheduledExecutorDelegate owner;

    public final Callable callable;

    public final FutureCompleter completer;

    public CallableDispatcher(ScheduledExecutorDelegate owner,
                              Callable callable,
                              FutureCompleter completer) {
        this.owner = owner;
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public final Object call() {
        FutureCompleter completer = this.completer;
        Callable callable = this.callable;
        owner.getClass();
        TaskRunnable runnable = new TaskRunnable(callable, 11, completer);
        // This returns the Future from submit, not the callable's value, so the wrapped work runs
        // on the executor service rather than on the calling thread.
        return owner.executorService.submit(runnable);
    }

}
