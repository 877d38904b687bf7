/*
 * A platform Fragment that turns its own lifecycle callbacks into q_2 events and sends them to
 * ActivityEvents.dispatch for its activity, but only below API 29. While u is set, onStart and
 * onResume also advance the shared n0_2 counters before dispatching. onDestroy clears u.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import dispatch.ActivityEvents;

public final class u0_2 extends Fragment {
    /**
     * Always 0; v_2 reads it before attaching.
     */
    public static final int v;
    public m0_2 u;

    static {
        v = 0;
    }

    public u0_2() {
    }

    public final void a(final q_2 lifecycleEvent) {
        // On API 29 and later nothing is dispatched from here; getActivity must be non-null or the
        // check throws.
        if (Build.VERSION.SDK_INT < 29) {
            final Activity activity = this.getActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            ActivityEvents.dispatch(activity, lifecycleEvent);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.a(q_2.ON_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.a(q_2.ON_DESTROY);
        // Clearing u after ON_DESTROY keeps any later callback away from the n0_2 counters.
        this.u = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.a(q_2.ON_PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final m0_2 holder = this.u;
        if (holder != null) {
            // The shared resume count is advanced before this fragment dispatches its own
            // ON_RESUME.
            holder.a.a();
        }
        this.a(q_2.ON_RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        final m0_2 holder = this.u;
        if (holder != null) {
            final n0_2 processLifecycle = holder.a;
            // The start count rises on every call, but ON_START goes out only on the 0-to-1 step
            // while x is true; clearing x limits that to once.
            if (++processLifecycle.u == 1 && processLifecycle.x) {
                processLifecycle.z.e(q_2.ON_START);
                processLifecycle.x = false;
            }
        }
        this.a(q_2.ON_START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.a(q_2.ON_STOP);
    }

    public u0_2(final int i) {
    }
}
