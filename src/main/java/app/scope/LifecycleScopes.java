// Stands for androidx.lifecycle.LifecycleKt (Lifecycle.coroutineScope).
package app.scope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

public final class LifecycleScopes {
    public static LifecycleCoroutineScope scopeOf(Lifecycle lifecycle) { return LifecycleKt.getCoroutineScope(lifecycle); }
}
