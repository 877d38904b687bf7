/*
 * Helpers that read a delegate's value without an owning object and wrap either that value or a
 * mapper into MutableFlowWrapper instances over a state flow.
 */
package app.ui;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import app.delegate.PropertyDelegate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public abstract class PropertyDelegates {
    /**
     * The single property reference passed to getValue, whose property argument must be non-null.
     */
    public static final KProperty[] PROPERTIES = {new MutablePropertyReference0Impl(PropertyDelegates.class, "delegateValue", "<v#0>", 1)};

    public static final MutableFlowWrapper toStateFlow(PreferenceDelegate delegate) {
        // The flow starts with the value stored at this moment.
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(readValue(delegate));
        return new MutableFlowWrapper(stateFlow, delegate, 0);
    }

    public static final Object readValue(PropertyDelegate delegate) {
        return delegate.getValue(null, PROPERTIES[0]);
    }

    public static final MutableFlowWrapper mapWith(MutableStateFlow flow, Function1 mapper) {
        ValueChangeCallback callback = new ValueChangeCallback(0, mapper);
        return new MutableFlowWrapper(flow, callback, 1);
    }
}
