/*
 * Continuation that resumes ProductViewModel.purchase: it stores the delivered result and calls
 * purchase again with this object as the continuation, returning that call's result.
 */
package app.links;

import app.coroutines.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class PurchaseRefresh extends CoroutineContinuation {

  public PurchaseRefresh(ProductViewModel billing, Continuation continuation) {
    super(continuation);
    this.billing = billing;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed
    this.flags = this.flags | 0x80000000;
    return ProductViewModel.purchase(this.billing, null, null, this);
  }

  public final ProductViewModel billing;
  /**
   * Not assigned in this class, like productId and token below.
   */
  public ProductViewModel owner;
  public String productId;
  public String token;
  public int flags;
  public Object result;
}
