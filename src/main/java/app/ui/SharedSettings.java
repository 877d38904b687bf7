package app.ui;

import app.functions.UnaryFunction;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Pairs a factory with a SettingsStore built from the other constructor arguments.
 */
public final class SharedSettings implements ConsumerState {
    public final UnaryFunction factory;
    public final SettingsStore store;

    public SharedSettings(int i, boolean first, boolean second, UnaryFunction transform, UnaryFunction constructor) {
        this.factory = constructor;
        this.store = new SettingsStore(i, first, second, transform);
    }

    /**
     * Takes the queued events one by one, each event reaching one collector once, and then waits
     * for more.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return store.consume(collector, continuation);
    }
}
