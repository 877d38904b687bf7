/*
 * Runs on the scheduled executor's thread and only forwards the task. It wraps the task and
 * completer in an ExecutionRunnable and executes it on the owner's executorService. The mode picks
 * the reporting style: 0 maps to ExecutionRunnable mode 0, 1 maps to mode 2, and any other mode
 * maps to mode 1.
 */
package app.executor;

import app.callback.FutureCompleter;

public final class DispatchRunnable implements Runnable {

    public final int mode;

    public final ScheduledExecutorDelegate owner;

    public final Runnable task;

    public final FutureCompleter completer;

    public DispatchRunnable(ScheduledExecutorDelegate owner,
                            Runnable task,
                            FutureCompleter completer,
                            int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FutureCompleter completer = this.completer;
                Runnable task = this.task;
                owner.getClass();
                // Used for fixed-rate runs. A failure is recorded and also rethrown on the worker
                // thread.
                Runnable runnable = new ExecutionRunnable(task, completer, 0);
                owner.executorService.execute(runnable);
                return;
            }
            case 1: {
                FutureCompleter completer = this.completer;
                Runnable task = this.task;
                owner.getClass();
                // Used for fixed-delay runs. A failure is recorded and swallowed, and success
                // leaves the future pending.
                Runnable runnable = new ExecutionRunnable(task, completer, 2);
                owner.executorService.execute(runnable);
                return;
            }
            default:
                FutureCompleter completer = this.completer;
                Runnable task = this.task;
                owner.getClass();
                // A single-run style: success completes the future with null.
                Runnable runnable = new ExecutionRunnable(task, completer, 1);
                owner.executorService.execute(runnable);
                return;
        }
    }
}
