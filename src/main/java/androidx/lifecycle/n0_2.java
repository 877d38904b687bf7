/*
 * Keeps a single shared instance, C, that counts resume and start callbacks. It passes ON_RESUME
 * or ON_START to its b0_2 only when a count first reaches one and the matching flag, w or x, is
 * still true.
 */
package androidx.lifecycle;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class n0_2 implements z_2 {
    /**
     * Shared instance that u0_2 reaches through m0_2.a when it bumps the counters.
     */
    public static final n0_2 C = new n0_2();
    public final m0_2 B;
    public int v;
    public final androidx.activity.d_2 A;
    public Handler y;
    public final b0_2 z;
    public int u;
    public boolean w;
    public boolean x;

    public n0_2() {
        this.w = true;
        this.x = true;
        this.z = new b0_2(this);
        this.A = new androidx.activity.d_2(8, this);
        this.B = new m0_2(this);
    }

    public final void a() {
        final int resumedCount = this.v + 1;
        final n0_2 processLifecycle = this;
        processLifecycle.v = resumedCount;
        // Only the step from zero to one resumed goes further; for example, v going 0 to 1
        // continues, while 1 to 2 returns here.
        if (resumedCount != 1) {
            return;
        }
        // w starts true, so the first such step sends ON_RESUME once, and clearing w means it is
        // never sent again from here.
        if (processLifecycle.w) {
            processLifecycle.z.e(q_2.ON_RESUME);
            processLifecycle.w = false;
            return;
        }
        // Later zero-to-one steps cancel the pending A callback instead, and y must be non-null by
        // then or checkNotNull throws.
        final Handler handler = this.y;
        Intrinsics.checkNotNull(handler);
        handler.removeCallbacks(this.A);
    }

    @Override
    public final b0_2 w() {
        return this.z;
    }
}
