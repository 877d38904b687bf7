/*
 * Supplies zero defaults of a fixed boxed type: kind 0 yields an Integer, kind 1 a Long, and any
 * other kind yields Unit; the two shared instances serve the int and long preference factories.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DefaultValueProvider extends Lambda<Object> implements Function0<Object> {

    public static final DefaultValueProvider intZero  = new DefaultValueProvider(0);
    public static final DefaultValueProvider longZero = new DefaultValueProvider(1);

    public final int kind;
    public DefaultValueProvider(int kind) { super(0); this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:  return 0;
            case 1:  return 0L;
            default: return Unit.INSTANCE;
        }
    }
}
