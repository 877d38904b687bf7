/*
 * Stores a coroutine context as a left-leaning chain of nodes, each holding one element plus the
 * context to its left. Lookups walk from the newest node leftward, and removal rebuilds only the
 * nodes in front of the removed element. Equality compares element counts first, then checks that
 * every element of this context is present in the other.
 */
package kotlin.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {


    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R {

        // Folding the left side first visits elements oldest-first, so toString lists them in the
        // order they were added.
        return operation(
            left.fold(initial, operation),
            element
        )
    }

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {

        var cur = this

        while (true) {

            val elem = cur.element.get(key)

            if (elem != null) return elem

            val next = cur.left

            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain ends in a non-combined context, whose own get finishes the search.
                return next.get(key)
            }
        }
    }

    override operator fun plus(
        context: CoroutineContext
    ): CoroutineContext {

        return super.plus(context)
    }

    override fun minusKey(
        key: CoroutineContext.Key<*>
    ): CoroutineContext {

        // A match in this node drops the node, and the untouched left side becomes the result.
        element.get(key)?.let { return left }

        val newLeft = left.minusKey(key)

        return when {

            // An unchanged left means the key was absent, so the same instance is returned.
            newLeft === left -> this

            // When removal empties the left side, the lone remaining element stands as the whole
            // context.
            newLeft === EmptyCoroutineContext -> element

            else -> CombinedContext(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is CombinedContext) return false

        // Counting starts at 2 because the last node holds two elements: its own and the single
        // element on its left.
        var otherSize = 2
        var cur: CombinedContext = other

        while (true) {

            val next = cur.left

            if (next is CombinedContext) {
                cur = next
                otherSize++
            } else break
        }

        var size = 2
        cur = this

        while (true) {

            val next = cur.left

            if (next is CombinedContext) {
                cur = next
                size++
            } else break
        }

        // With equal counts, finding each of this context's elements in the other is enough to
        // prove equality.
        if (otherSize != size) return false

        var curThis: CombinedContext = this

        while (true) {

            val elem = curThis.element

            if (other[elem.key] != elem) return false

            val next = curThis.left

            if (next is CombinedContext) {
                curThis = next
            } else {
                // The leftmost entry is the last element still to check, because the walk above
                // has covered every node's element.
                val last = next as CoroutineContext.Element
                return other[last.key] == last
            }
        }
    }

    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    override fun toString(): String {

        return "[" +
                fold("") { acc, element ->
                    if (acc.isEmpty()) element.toString() else "$acc, $element"
                } +
                "]"
    }
}
