/*
 * Runs a task on a worker thread and reports its outcome to the DelegatingScheduledFuture held by
 * the completer, which must hold one or the cast fails. Every mode catches only Exception and
 * records it with fail. Mode 0 then rethrows, while the other modes return normally. Only mode 1
 * completes the future after a successful run, so periodic runs leave it pending until a failure.
 */
package app.executor;

import app.callback.FutureCompleter;

public final class ExecutionRunnable implements Runnable {

    public final int mode;

    public final Runnable task;

    public final FutureCompleter completer;

    public ExecutionRunnable(Runnable task,
                             FutureCompleter completer,
                             int mode) {
        this.mode = mode;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Runnable task = this.task;
                FutureCompleter completer = this.completer;
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    DelegatingScheduledFuture future = (DelegatingScheduledFuture) completer.future;
                    future.fail(e);
                    // Rethrowing after fail lets the exception also reach the executor's worker,
                    // on top of being stored in the future.
                    throw e;
                }
            }
            case 1: {
                Runnable task = this.task;
                FutureCompleter completer = this.completer;
                try {
                    task.run();
                    DelegatingScheduledFuture future = (DelegatingScheduledFuture) completer.future;
                    // A null value marks a plain run with nothing to return.
                    future.complete(null);
                    return;
                } catch (Exception e) {
                    DelegatingScheduledFuture future = (DelegatingScheduledFuture) completer.future;
                    future.fail(e);
                    return;
                }
            }
            default: {
                Runnable task = this.task;
                FutureCompleter completer = this.completer;
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    // A periodic fixed-delay run is recorded as failed, but nothing is rethrown.
                    DelegatingScheduledFuture future = (DelegatingScheduledFuture) completer.future;
                    future.fail(e);
                    return;
                }
            }
        }
    }
}
