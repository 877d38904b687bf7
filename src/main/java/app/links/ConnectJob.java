/*
 * Continuation that resumes ProductViewModel.connect: each resume stores the delivered result and
 * calls connect again with this same object, returning whatever connect returns.
 */
package app.links;

import app.coroutines.CoroutineContinuation;

import connection.Connection;

import kotlin.coroutines.Continuation;

public final class ConnectJob extends CoroutineContinuation {

  public ConnectJob(ProductViewModel owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.lastResult = result;
    // Flag the continuation as resumed
    this.flags = this.flags | 0x80000000;
    return this.owner.connect(this);
  }

  public final ProductViewModel owner;
  public ProductViewModel client;
  public Connection connection;
  public Object lastResult;
  public int step;
  public int flags;
  public int attempts;
  public int retries;
}
