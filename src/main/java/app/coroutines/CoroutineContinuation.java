/*
 * Base for suspending continuations that carry a coroutine context and hold a cached intercepted
 * continuation. The context comes from the constructor, or in the one-argument form from the
 * completion continuation, and getContext rejects a null context. releaseIntercepted undoes
 * interception: if a distinct intercepted continuation was stored, it waits until that
 * continuation's reusable slot leaves the claimed state, detaches any cancellable continuation
 * held there, then stores CompletedContinuation.INSTANCE as a marker.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import coroutines.ContextElement;
import kotlin.coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.ContinuationInterceptorKey;
import kotlin.coroutines.CoroutineContext;

import dispatch.CoroutineState;
import dispatch.DispatchedContinuation;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import jobs.CancellableContinuationImpl;

public abstract class CoroutineContinuation extends BaseContinuation {

    /**
     * Null until assigned; after releaseIntercepted it always holds
     * CompletedContinuation.INSTANCE.
     */
    public transient Continuation intercepted;

    public final CoroutineContext context;

    public CoroutineContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        // Fails here rather than returning null when the context came from a null completion.
        CoroutineContext coroutineContext = this.context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercepted = this.intercepted;

        // A null or self reference means nothing separate was intercepted, so only the marker is
        // written below.
        if (intercepted != null && intercepted != this) {
            ContextElement element = getContext().get(ContinuationInterceptorKey.INSTANCE);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            // The stored continuation is assumed to be a DispatchedContinuation so its reusable
            // slot can be read.
            DispatchedContinuation dispatched = (DispatchedContinuation) intercepted;
            AtomicReferenceFieldUpdater updater;
            // Wait until the continuation is no longer claimed for reuse
            do {
                updater = DispatchedContinuation.REUSABLE_CONTINUATION;
            } while (updater.get(dispatched) == CoroutineState.REUSABLE_CLAIMED);
            // Read again after the wait; only a CancellableContinuationImpl found in the slot gets
            // detachChild, any other state is left alone.
            Object state = updater.get(dispatched);
            CancellableContinuationImpl cancellable;
            if (state instanceof CancellableContinuationImpl) {
                cancellable = (CancellableContinuationImpl) state;
            } else {
                cancellable = null;
            }
            if (cancellable != null) {
                cancellable.detachChild();
            }
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public CoroutineContinuation(Continuation continuation) {
        // A null completion gives a null context, which getContext later rejects.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
