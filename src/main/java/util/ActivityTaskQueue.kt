/*
 * Buffers tasks that need an activity in a channel; producers send to channel, and activities
 * collect delegate.
 */
package util

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The consumer side of an ActivityTaskQueue: each task runs once, in the first activity that takes it. */
interface ActivityTaskSource {
    val delegate: Flow<suspend (Activity) -> Unit>
}

/**
 * Tasks that need an activity, kept until an activity takes them. With allowOverflow a full queue
 * drops its oldest task; otherwise the new task is dropped.
 */
class ActivityTaskQueue(capacity: Int, allowOverflow: Boolean) : ActivityTaskSource {
    /**
     * Example with capacity 2 and no collector: of three trySends, allowOverflow keeps tasks 2 and
     * 3; without it, the third trySend fails.
     */
    val channel = Channel<suspend (Activity) -> Unit>(
        capacity,
        if (allowOverflow) BufferOverflow.DROP_OLDEST else BufferOverflow.SUSPEND,
    )

    override val delegate: Flow<suspend (Activity) -> Unit> = channel.receiveAsFlow()
}
