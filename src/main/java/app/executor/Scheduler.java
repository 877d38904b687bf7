/*
 * The single step a DelegatingScheduledFuture needs: schedule work that reports through the given
 * completer, and return the handle whose delay, ordering and cancellation the future delegates to.
 */
package app.executor;

import app.callback.FutureCompleter;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {

    ScheduledFuture schedule(FutureCompleter completer);
}
