package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.max
import kotlin.math.min

/**
 * Emits windows of [size] items taken from [source], moving forward by [step] items each time.
 * When [partialWindows] is set, the remaining partial windows are emitted at the end.
 */
fun <T> chunkedCollect(
    size: Int,
    step: Int,
    source: Flow<T>,
    partialWindows: Boolean,
): Flow<List<T>> = flow {
    val queue = ArrayDeque<T>(size)

    // After each full window cap items are dropped and extra more are skipped; e.g. size 3,
    // step 5 gives cap 3, extra 2.
    val cap = min(step, size)
    val extra = max(step - size, 0)
    var remaining = extra

    source.collect { value ->
        if (remaining > 0) {
            remaining--
        } else {
            queue.addLast(value)
            if (queue.size == size) {
                emit(queue.toList())
                repeat(cap) {
                    queue.removeFirst()
                }
                remaining = extra
            }
        }
    }

    // Each pass emits the leftovers and drops up to cap items; step must be positive or this
    // never empties.
    while (partialWindows && queue.isNotEmpty()) {
        val items = queue.toList()
        emit(items)
        repeat(min(cap, queue.size)) {
            queue.removeFirst()
        }
    }
}
