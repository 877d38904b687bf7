/*
 * A single function class with three shared instances picked by v. w builds a fresh b1_2 for an
 * initializer scope, x steps from a view to its parent view, and y reads a view's
 * view_tree_lifecycle_owner tag.
 */
package androidx.lifecycle;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import creation.InitializerScope;
import kotlin.jvm.functions.Function1;

import ru.ee.R;

public final class x0_2 extends Lambda<Object> implements Function1<Object, Object> {
    public static final x0_2 w;
    public static final x0_2 x;
    public static final x0_2 y;
    public final int v;

    /**
     * kind fixes which invoke branch runs; only the values 0, 1 and 2 are created here.
     */
    public x0_2(final int kind) {
        super(1);
        this.v = kind;
    }

    static {
        w = new x0_2(0);
        x = new x0_2(1);
        y = new x0_2(2);
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast per kind, so passing the wrong type throws ClassCastException
        // before the null check.
        final int kind = this.v;
        final Object none = null;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((InitializerScope) o, "$this$initializer");
                return new b1_2();
            }
            case 1: {
                final View view = (View) o;
                Intrinsics.checkNotNullParameter(view, "currentView");
                final ViewParent parent = view.getParent();
                // A parent that is null or not a View, as above a hierarchy's root view, yields
                // null.
                return parent instanceof View ? (View) parent : none;
            }
            // Any kind other than 0 or 1 lands here, which is how y, with kind 2, reads the tag.
            default: {
                final View view = (View) o;
                Intrinsics.checkNotNullParameter(view, "viewParent");
                final Object tag = view.getTag(R.id.view_tree_lifecycle_owner);
                // A missing tag, or one that is not a z_2, gives null instead of a failed cast.
                return tag instanceof z_2 ? (z_2) tag : none;
            }
        }
    }
}
