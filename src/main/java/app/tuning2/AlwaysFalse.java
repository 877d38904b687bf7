/*
 * Shared zero-argument function that returns Boolean.FALSE on every call; SelectTuningDialog
 * passes it to ViewUtils.booleanProperty for its scrolled-to-selected flag.
 */
package app.tuning2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AlwaysFalse extends Lambda<Object> implements Function0<Object> {

    public static final AlwaysFalse INSTANCE = new AlwaysFalse(0);

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public AlwaysFalse(int arity) {
        super(arity);
    }
}
