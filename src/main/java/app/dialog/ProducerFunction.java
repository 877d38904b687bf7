package app.dialog;

import kotlin.jvm.internal.Lambda;
import app.functions.Producer;
import app.functions.UnaryFunction;

/**
 * The default-value function of a preference, { key -> provider() }: the key is ignored and the
 * provider's value is returned. Every kind does the same.
 */
public final class ProducerFunction extends Lambda<Object> implements UnaryFunction {

    public final int kind;

    public final Producer provider;

    public ProducerFunction(int kind, Producer provider) {
        super(1);
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object key) {
        return provider.invoke();
    }
}
