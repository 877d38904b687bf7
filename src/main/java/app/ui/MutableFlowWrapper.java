/*
 * Wraps one MutableStateFlow so that value writes pass through a side object chosen by mode, while
 * emit, collect, tryEmit, replay and subscription calls forward unchanged. The source and target
 * fields both hold the flow given to the constructor.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import app.delegate.PropertyDelegate;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * In mode 0, state is a PropertyDelegate. Writes go through it, and the flow receives whatever the
 * delegate reads back. In other modes, state is a Function2 called after each write. All
 * other operations pass straight to the flow.
 */
public final class MutableFlowWrapper implements MutableStateFlow {
    public final int mode;
    public final MutableStateFlow source;
    /**
     * Cast on each write to the type the mode needs, so a wrong type fails only at the first
     * setValue or compareAndSet.
     */
    public final Object state;
    public final MutableStateFlow target;

    public MutableFlowWrapper(MutableStateFlow flow, Object state, int mode) {
        this.mode = mode;
        this.source = flow;
        this.state = state;
        this.target = flow;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:  return this.target.emit(value, continuation);
            default: return this.target.emit(value, continuation);
        }
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0:  return this.target.collect(collector, continuation);
            default: return this.target.collect(collector, continuation);
        }
    }

    @Override
    public final boolean compareAndSet(Object expected, Object value) {
        switch (this.mode) {
            case 0: {
                PropertyDelegate delegate = (PropertyDelegate) this.state;
                // The delegate is written before the compare, so it takes the new value even when
                // the flow's compare fails.
                delegate.setValue(null, PropertyDelegates.PROPERTIES[0], value);
                MutableStateFlow source = this.source;
                Object storedValue = PropertyDelegates.readValue(delegate);
                // The flow is compared against the value the delegate reads back, which may differ
                // from the value passed in.
                return source.compareAndSet(expected, storedValue);
            }
            default: {
                MutableStateFlow source = this.source;
                boolean success = source.compareAndSet(expected, value);
                Function2 onChange = (Function2) this.state;
                // onChange receives expected rather than the prior value, and it runs whether or
                // not the compare succeeded: with the flow at 3, compareAndSet(2, 5) fails, leaves
                // 3, and calls onChange(2, 3).
                onChange.invoke(expected, source.getValue());
                return success;
            }
        }
    }

    @Override
    public final void resetReplayCache() {
        switch (this.mode) {
            case 0:  this.target.resetReplayCache(); return;
            default: this.target.resetReplayCache(); return;
        }
    }

    @Override
    public final boolean tryEmit(Object value) {
        switch (this.mode) {
            case 0:  return this.target.tryEmit(value);
            default: return this.target.tryEmit(value);
        }
    }

    @Override
    public final Object getValue() {
        switch (this.mode) {
            case 0:  return this.source.getValue();
            default: return this.source.getValue();
        }
    }

    @Override
    public final StateFlow getSubscriptionCount() {
        switch (this.mode) {
            case 0:  return this.target.getSubscriptionCount();
            default: return this.target.getSubscriptionCount();
        }
    }

    @Override
    public final List getReplayCache() {
        return this.target.getReplayCache();
    }

    @Override
    public final void setValue(Object value) {
        switch (this.mode) {
            case 0: {
                PropertyDelegate delegate = (PropertyDelegate) this.state;
                delegate.setValue(null, PropertyDelegates.PROPERTIES[0], value);
                MutableStateFlow source = this.source;
                // The flow receives whatever readValue returns after the write, not necessarily
                // the argument.
                Object newValue = PropertyDelegates.readValue(delegate);
                source.setValue(newValue);
                return;
            }
            default: {
                MutableStateFlow source = this.source;
                // Captured before the write so onChange sees the transition: with the flow at 3,
                // setValue(5) calls onChange(3, 5). With ValueChangeCallback mode 0 as onChange,
                // setValue(3) on a flow already at 3 notifies nobody.
                Object oldValue = source.getValue();
                source.setValue(value);
                Function2 onChange = (Function2) this.state;
                onChange.invoke(oldValue, source.getValue());
                return;
            }
        }
    }
}
