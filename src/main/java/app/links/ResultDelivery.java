/*
 * Hands a CallbackResult to a continuation parked in a shared Ref.ObjectRef, so the code that
 * stored it and this callback see the same slot.
 */
package app.links;

import app.results.CallbackResult;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResultDelivery {
    public final Ref.ObjectRef state;

    public ResultDelivery(Ref.ObjectRef state) {
        this.state = state;
    }

    // Resumes the waiting continuation once, then clears the holder.
    public final void deliverResult(CallbackResult result) {
        Continuation cont;
        Intrinsics.checkNotNullParameter(result, "result");
        cont = (Continuation) this.state.element;
        if (cont != null) {
            cont.resumeWith(result.value);
        }
        // Cleared even when no continuation was waiting, so a repeat call finds null and resumes
        // nothing.
        this.state.element = null;
    }
}
