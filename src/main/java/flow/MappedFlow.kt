/*
 * Filters or maps each upstream value by kind, one value at a time.
 */
package flow

import app.links.OfferType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The merged map/filter flows over the premium status: kind 0 drops the unknown (null) values,
 * kind 4 turns a status into "premium owned".
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            when (kind) {
                // Kind 0 forwards only non-null values. Every other kind maps each value to a
                // Boolean, where only None gives false and any other value, null included, gives
                // true.
                0 -> if (value != null) collector.emit(value)
                else -> collector.emit(value != OfferType.None)
            }
        }
    }
}
