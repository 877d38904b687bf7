/*
 * Calls the provider anew on every invocation, so each default is computed when asked for, not
 * once at construction. The arity 1 passed to Lambda matches Function1.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The default-value function of a preference, { key -> provider() }: the key is ignored and the
 * provider's value is returned. Every kind does the same.
 */
public final class ProducerFunction extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;

    public final Function0 provider;

    public ProducerFunction(int kind, Function0 provider) {
        super(1);
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object key) {
        return provider.invoke();
    }
}
