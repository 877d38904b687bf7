/*
 * Builds an ActivityTaskQueue and offers tasks to its channel without suspending; with
 * allowOverflow an offer always succeeds, because the oldest task is dropped instead.
 */
package tasks

import android.app.Activity
import util.ActivityTaskQueue

fun activityTaskQueue(capacity: Int, allowOverflow: Boolean): ActivityTaskQueue = ActivityTaskQueue(capacity, allowOverflow)

/** Queues task for the next activity that takes it; false when the queue is full. */
fun ActivityTaskQueue.enqueue(task: suspend (Activity) -> Unit): Boolean = channel.trySend(task).isSuccess
