/*
 * Continuation for ProductsStep: on resume it keeps the delivered result and calls
 * source.invokeSuspend again with this object, returning whatever that call returns, suspension
 * marker included.
 */
package app.links;

import app.coroutines.CoroutineContinuation;
import flow.ProductsStep;

import kotlin.coroutines.Continuation;

public final class ProductsCollector extends CoroutineContinuation {

  public ProductsCollector(ProductsStep source, Continuation continuation) {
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
  public final ProductsStep source;
}
