/*
 * Supplies the application's dependency component: it comes from the application itself when the
 * application implements AppComponentHolder, and otherwise a factory builds it on the first
 * request and this provider caches it.
 */
package app.ui;

import android.app.Application;
import android.os.Bundle;

import app.di.ComponentFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ru.dravalia.guitartuner.App;

public final class AppComponentProvider {
    public final Object factory;
    public Object cachedComponent;

    public AppComponentProvider() {
        this.factory = ComponentFactory.applicationFactory;
    }

    public final Object getAppComponent(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Object component;
        if (app instanceof AppComponentHolder) {
            component = ((App) app).appComponent;
            // A holder whose appComponent was never set throws here instead of returning null.
            if (component == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appComponent");
                throw null;
            }
        } else {
            // Fall back to a locally created component and report the misconfiguration.
            component = cachedComponent;
            if (component == null) {
                component = ((Function1) factory).invoke(app);
                ContextUtilsKt.rethrowIfDebuggable(app, new IllegalStateException("Application should implement AppComponentHolder: " + app));
                // Assigned only after the report call returns, so if that call throws, the next
                // request builds a fresh component.
                cachedComponent = component;
            }
        }
        return component;
    }
}
