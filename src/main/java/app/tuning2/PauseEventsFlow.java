/*
 * A Flow decorator. Collecting it collects source once, with the downstream collector wrapped in a
 * PauseEventFilter. Every upstream value therefore passes through that filter before it can reach
 * the collector.
 */
package app.tuning2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Wraps the upstream flow and routes each downstream collector through a PauseEventFilter.
 */
public final class PauseEventsFlow implements Flow {

    public final Flow source;

    public PauseEventsFlow(Flow upstream) {
        this.source = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new filter is made on every collect call, so two collectors never share one filter
        // instance.
        Object object = this.source.collect(new PauseEventFilter(collector), continuation);
        // The suspended marker is passed up so the caller suspends as well; otherwise the result
        // is Unit once upstream completes.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
