/*
 * Base continuation for suspension restricted to the empty coroutine context. The constructor
 * rejects a completion whose context is anything else, and getContext always reports the empty
 * context.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends BaseContinuation {

    public RestrictedCoroutine(Continuation continuation) {
        super(continuation);
        // A null completion is accepted; a non-null one must carry exactly the
        // EmptyCoroutineContext instance.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
