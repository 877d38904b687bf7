/*
 * Serves as an onEach action on a lifecycle-event flow. Every collected event runs the body at
 * once and clears the loading flag of the given ProductViewModel, so a purchase flow left open
 * does not block the next one.
 */
package app.links;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

/**
 * On any lifecycle event, sets the billing loading flag to false.
 */
public final class LoadingFlagReset extends SuspendLambda implements Function2<Object, Object, Object> {

  public LoadingFlagReset(ProductViewModel billing, Continuation continuation) {
    super(2, continuation);
    this.billing = billing;
  }

  /**
   * The event itself is not stored; every event has the same effect.
   */
  @Override
  public final Continuation create(Object event, Continuation completion) {
    return new LoadingFlagReset(this.billing, completion);
  }

  /**
   * Runs the body at once and returns Unit; the body never returns the suspension marker.
   */
  @Override
  public final Object invoke(Object event, Object completion) {
    // A non-Event argument throws ClassCastException here.
    LoadingFlagReset reset = (LoadingFlagReset)create(((androidx.lifecycle.Lifecycle.Event)event), ((Continuation)completion));
    Unit result = Unit.INSTANCE;
    reset.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // Sets false even when the flag is already false, so repeated events are harmless.
    this.billing.loading.set(Boolean.FALSE);
    return Unit.INSTANCE;
  }

  public final ProductViewModel billing;
}
