/*
 * Continuation that resumes ProductViewModel.restore, storing the delivered result and calling
 * restore again with itself.
 */
package app.links;

import base.Page;
import app.coroutines.CoroutineContinuation;

import core.Result;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSuspended;

public final class PurchaseRestore extends CoroutineContinuation {

  public PurchaseRestore(ProductViewModel billing, Continuation continuation) {
    super(continuation);
    this.billing = billing;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed
    this.flags = this.flags | 0x80000000;
    Serializable obj = ProductViewModel.restore(this.billing, this);
    // If restore suspends, the marker is passed back unchanged so the caller suspends too; any
    // finished value is wrapped in a Result before returning.
    return obj == CoroutineSuspended.COROUTINE_SUSPENDED ? obj : new Result(obj);
  }

  public final ProductViewModel billing;
  public ProductViewModel owner;
  public Page pending;
  public int total;
  public Page first;
  public Page loaded;
  public int count;
  public int index;
  public int flags;
  public Object result;
}
