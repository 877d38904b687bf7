/*
 * Supplies a Bundle by calling w0_2.a on the stored owner. The stored kind a selects a switch
 * branch, yet both branches return the same call.
 */
package androidx.lifecycle;

import android.os.Bundle;

import state.BundleProvider;

public final class v0_2 implements BundleProvider {
    public final int a;
    public final w0_2 b;

    public v0_2(final w0_2 owner, final int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Bundle provide() {
        switch (this.a) {
            default: {
                return w0_2.a(this.b);
            }
            case 0: {
                return w0_2.a(this.b);
            }
        }
    }
}
