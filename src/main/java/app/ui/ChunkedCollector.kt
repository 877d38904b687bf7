package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.max
import kotlin.math.min

/**
 * Emits windows of [limit] items taken from [flusher], moving forward by [channel] items each time.
 * When [flush] is set, the remaining partial windows are emitted at the end.
 */
fun <T> chunkedCollect(
    limit: Int,
    channel: Int,
    flusher: Flow<T>,
    flush: Boolean,
): Flow<List<T>> = flow {
    val queue = ArrayDeque<T>(limit)

    // After each full window cap items are dropped and extra more are skipped; e.g. limit 3,
    // channel 5 gives cap 3, extra 2.
    val cap = min(channel, limit)
    val extra = max(channel - limit, 0)
    var remaining = extra

    flusher.collect { value ->
        if (remaining > 0) {
            remaining--
        } else {
            queue.addLast(value)
            if (queue.size == limit) {
                emit(queue.toList())
                repeat(cap) {
                    queue.removeFirst()
                }
                remaining = extra
            }
        }
    }

    // Each pass emits the leftovers and drops up to cap items; channel must be positive or this
    // never empties.
    while (flush && queue.isNotEmpty()) {
        val items = queue.toList()
        emit(items)
        repeat(min(cap, queue.size)) {
            queue.removeFirst()
        }
    }
}
