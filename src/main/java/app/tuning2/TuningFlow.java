package app.tuning2;

import kotlin.coroutines.intrinsics.CoroutineSuspended;
import app.flow.state.StateCollector;
import app.flow.state.StateEmitter;
import app.flow.state.StateFlowBase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Wraps the upstream flow and routes each downstream collector through a PauseEventFilter.
 */
public final class TuningFlow implements StateCollector {

    public final StateCollector source;

    public TuningFlow(StateFlowBase upstream) {
        this.source = upstream;
    }

    @Override
    public final Object collect(StateEmitter collector, Continuation continuation) {
        Object object = this.source.collect(new PauseEventFilter(collector), continuation);
        // The suspended marker is passed up so the caller suspends as well; otherwise the result
        // is Unit once upstream completes.
        return object == CoroutineSuspended.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
