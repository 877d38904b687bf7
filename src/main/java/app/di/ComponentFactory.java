/*
 * Function1 with two behaviours chosen by kind. Kind 0 turns an Application into a new
 * DefaultAppComponent. Any other kind looks up the mainBannerAd view inside the given View.
 */
package app.di;

import android.app.Application;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import ru.ee.R;

/** Фабрики и лямбды для DI-компонентов и утилитных функций. */
public final class ComponentFactory extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;

    public ComponentFactory(int kind) {
        super(1);
        this.kind = kind;
    }

    /**
     * Kind 0 instance. Each invoke creates a fresh DefaultAppComponent, so any caching is up to
     * the caller.
     */
    public static final ComponentFactory applicationFactory = new ComponentFactory(0);

    public static final ComponentFactory viewFinder = new ComponentFactory(1);

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                Application it = (Application) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                return new DefaultAppComponent(it);
            }
            default: {
                View view = (View) arg;
                Intrinsics.checkNotNullParameter(view, "$this$$receiver");
                // Per findViewById, this returns null when the view tree has no mainBannerAd view.
                return view.findViewById(R.id.mainBannerAd);
            }
        }
    }
}
