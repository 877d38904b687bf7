/*
 * Cleanup task run as a Function0. Its invoke delegates to removeListener, whose mode switch casts
 * the untyped fields back to the types that mode needs, so mismatched arguments fail with
 * ClassCastException only when the task runs.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.google.android.material.snackbar.Snackbar;

/**
 * The three fields hold different types per mode. Mode 0 undoes the swipe fade, mode 1 removes a
 * global-layout listener, and any other mode does nothing.
 */
public final class ListenerRemovalTask extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final Object observer;
    public final Object listener;
    public final Object target;

    /**
     * Fixes mode 1 and takes its arguments in the order observer, target, listener, unlike the
     * general constructor, which takes target first.
     */
    public ListenerRemovalTask(ViewTreeObserver observer, View target, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(0);
        this.mode = 1;
        this.observer = observer;
        this.target = target;
        this.listener = listener;
    }

    /**
     * Nothing checks the mode against the argument types: mode 0 needs a Snackbar target, a
     * ViewTreeObserver and an OnPreDrawListener such as SwipeAlphaPreDrawListener.
     */
    public ListenerRemovalTask(Object target, Object observer, Object listener, int mode) {
        super(0);
        this.mode = mode;
        this.target = target;
        this.observer = observer;
        this.listener = listener;
    }

    public final void removeListener() {
        switch (this.mode) {
            case 0: {
                Snackbar snackbar = (Snackbar) this.target;
                // Restores full opacity that a pre-draw listener such as SwipeAlphaPreDrawListener
                // may have lowered while following a swipe.
                snackbar.getView().setAlpha(1.0F);

                ViewTreeObserver savedObserver = (ViewTreeObserver) this.observer;
                // A dead observer can no longer be used, so fall back to the view's current one
                ViewTreeObserver observer = savedObserver.isAlive() ? savedObserver : snackbar.getView().getViewTreeObserver();
                observer.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) this.listener);
                return;
            }
            case 1: {
                ViewTreeObserver savedObserver = (ViewTreeObserver) this.observer;
                // Uses the same fallback as mode 0, here through the target view's current
                // observer.
                ViewTreeObserver observer = savedObserver.isAlive() ? savedObserver : ((View) this.target).getViewTreeObserver();
                observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this.listener);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:  removeListener(); return Unit.INSTANCE;
            case 1:  removeListener(); return Unit.INSTANCE;
            default: removeListener(); return Unit.INSTANCE;
        }
    }
}
