package app.ui;

import app.base.PropertyRef;
import app.delegate.PropertyDelegate;
import app.flow.state.MutableValueFlow;
import app.flow.state.PreferenceGroups;
import app.flow.state.ValueFlow;
import app.functions.UnaryFunction;
import app.reflect.PropertyInfo;

public abstract class PropertyDelegates {
    /**
     * The single property descriptor used for every delegate read; readValue always passes
     * PROPERTIES[0].
     */
    public static final PropertyInfo[] PROPERTIES = {new PropertyRef(PropertyDelegates.class, "delegateValue", "<v#0>", 1)};

    public static final MutableFlowWrapper toStateFlow(PreferenceDelegate delegate) {
        // The flow starts from the delegate's current value, read once here; later preference
        // changes are not read again by this line.
        MutableValueFlow stateFlow = PreferenceGroups.stateOf(readValue(delegate));
        return new MutableFlowWrapper(stateFlow, delegate, 0);
    }

    public static final Object readValue(PropertyDelegate delegate) {
        return delegate.getValue(null, PROPERTIES[0]);
    }

    public static final MutableFlowWrapper mapWith(ValueFlow flow, UnaryFunction mapper) {
        ValueChangeCallback callback = new ValueChangeCallback(0, mapper);
        return new MutableFlowWrapper(flow, callback, 1);
    }
}
