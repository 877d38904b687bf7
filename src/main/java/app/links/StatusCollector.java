/*
 * Continuation for StepCollector: on resume it stores the delivered result and calls
 * source.invokeSuspend again with this object, passing back whatever that returns, suspension
 * marker included.
 */
package app.links;

import app.coroutines.CoroutineContinuation;
import app.flow.state.StepCollector;

import kotlin.coroutines.Continuation;

public final class StatusCollector extends CoroutineContinuation {

  public StatusCollector(StepCollector source, Continuation continuation) {
    super(continuation);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed
    this.state = this.state | 0x80000000;
    return this.source.invokeSuspend(null, this);
  }

  public Object result;
  public int state;
  public final StepCollector source;
}
