/*
 * Implements all six f_2 callbacks, but c, d, f, l and m are empty, so the observer has an effect
 * only when n is called.
 */
package tech.dravalia.common.rec;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f_2;

/**
 * Lifecycle observer.
 */
public final class RecVarDialogObserver implements f_2 {

    /**
     * Does nothing, like every callback here except n.
     */
    @Override
    public void c(LifecycleOwner owner) {
    }

    @Override
    public void d(LifecycleOwner owner) {
    }

    @Override
    public void f(LifecycleOwner owner) {
    }

    @Override
    public void l(LifecycleOwner owner) {
    }

    @Override
    public void m(LifecycleOwner owner) {
    }

    @Override
    public void n(LifecycleOwner owner) {
        // Always fails with a NullPointerException.
        throw null;
    }

}
