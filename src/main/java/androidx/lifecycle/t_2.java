/*
 * Coroutine body bound to a LifecycleCoroutineScopeImpl. When run in a scope, it calls a on the
 * impl's u, passing the impl, if u's current state is at or after INITIALIZED, and otherwise
 * cancels the scope's job. create clones the block with the scope stored in y, and invoke builds
 * such a clone and runs invokeSuspend on it directly.
 */
package androidx.lifecycle;

import kotlinx.coroutines.JobKt;
import continuations.SuspendContinuation;
import core.Done;
import coroutines.CoroutineScopeHolder;
import kotlin.jvm.functions.Function2;
import results.ResultChecks;
import suspending.SuspendBlock;
import suspension.SuspendMarker;

public final class t_2 extends SuspendBlock implements Function2<Object, Object, Object> {
    public final LifecycleCoroutineScopeImpl z;
    public Object y;

    public t_2(final LifecycleCoroutineScopeImpl impl, final SuspendContinuation continuation) {
        super(2, continuation);
        this.z = impl;
    }

    @Override
    public final SuspendContinuation create(final Object scope, final SuspendContinuation continuation) {
        final t_2 t = new t_2(this.z, continuation);
        t.y = scope;
        return t;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invoke never suspends, because it ignores invokeSuspend's result and always returns
        // Done.INSTANCE.
        final t_2 t = (t_2) this.create((CoroutineScopeHolder) o, (SuspendContinuation) o2);
        final Done done = Done.INSTANCE;
        t.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final SuspendMarker coroutine_SUSPENDED = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resume value before touching the lifecycle.
        ResultChecks.throwOnFailure(o);
        final CoroutineScopeHolder scope = (CoroutineScopeHolder) this.y;
        final LifecycleCoroutineScopeImpl impl = this.z;
        // Enum compareTo follows declaration order, so any state declared at or after INITIALIZED
        // takes this branch.
        if (((b0_2) impl.u).d.compareTo(r_2.INITIALIZED) >= 0) {
            impl.u.a(impl);
        }
        else {
            JobKt.cancel(scope.getScopeContext(), null);
        }
        return Done.INSTANCE;
    }
}
