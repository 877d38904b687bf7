/*
 * Groups incoming values into lists of threshold items for delegate, dropping the oldest times
 * items after each list so windows can overlap.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class RepeatingCollector(
    private val skip: Int,
    private val counter: Ref.IntRef,
    private val buffer: ArrayDeque<Any?>,
    private val threshold: Int,
    private val delegate: FlowCollector<List<Any?>>,
    private val times: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (skip == counter.element) {
            // 已跳过足够的数据，则收集数据
            buffer.addLast(value)
        } else {
            // 否则跳过该数据并计数
            counter.element = counter.element + 1
        }
        // 缓存的数据未达到阈值时直接返回
        if (buffer.size != threshold) return
        // 获取所有缓存的数据，并将其递交给当前数据收集器
        delegate.emit(buffer.toList())
        // 移除数据，只保留需要收集的数据
        for (i in 0 until times) buffer.removeFirst()

        // After this reset the next skip values are discarded; with skip 0, threshold 3 and times
        // 1, inputs 1 to 4 emit [1,2,3] then [2,3,4].
        counter.element = 0
    }
}
