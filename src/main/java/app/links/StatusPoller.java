/*
 * Continuation with no owner that, on resume, stores the result and re-enters
 * PreferenceGroups.collect with itself, returning that call's result or suspension marker.
 */
package app.links;

import app.coroutines.CoroutineContinuation;
import app.flow.state.PreferenceGroups;

import data.DataSource;

import kotlin.coroutines.Continuation;

public final class StatusPoller extends CoroutineContinuation {

  public StatusPoller(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed
    this.flags = this.flags | 0x80000000;
    return PreferenceGroups.collect(null, this);
  }

  public Object result;
  public DataSource source;
  public int flags;
}
