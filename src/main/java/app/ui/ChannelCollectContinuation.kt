/*
 * Every interval, under the lock shared with whatever fills items, sends the buffered items as one
 * list and empties them, looping until scope is cancelled.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration

class ChannelCollectContinuation(
    private val interval: Duration,
    private val mutex: Mutex,
    private val items: MutableList<Any?>,
    private val flag: Boolean,
    private val collector: ProducerScope<List<Any?>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(interval)
            mutex.withLock {
                // 有数据或强制发送时，发送当前数据的副本并清空
                if (items.isNotEmpty() || flag) {
                    // Sending a copy keeps the clear below from altering the list the receiver
                    // gets.
                    collector.trySend(items.toList())
                    items.clear()
                }
            }
        }
    }
}
