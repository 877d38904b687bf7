package app.ui;

import app.functions.UnaryFunction;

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
}
