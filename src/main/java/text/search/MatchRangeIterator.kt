package text.search

import util.CoroutineContextElement

/**
 * Splits input.text into the ranges that lie between successive matches of input.finder, starting
 * at input.startIndex.
 */
class MatchRangeIterator(val input: MatchFinderInput) :
    Iterator<IntRange>
{
    /**
     * Internal state of the iterator: whether the next value is computed, ready or exhausted.
     */
    private var state = InternalState.NotReady

    private var nextStart = CoroutineContextElement.clamp(input.startIndex, 0, input.text.length)

    /** `null` if next value is not yet calculated */
    private var nextItem: IntRange? = null

    /**
     * The number of matched strings.
     */
    private var matchCount = 0

    /**
     * The start index of the next search.
     */
    private var nextSearchIndex: Int = nextStart

    private fun computeNext() {

        // A negative index marks that the final range was already produced.
        if (nextSearchIndex < 0) {
            state = InternalState.Done
            nextItem = null
            return
        }

        val input = input

        val limit = input.limit
        // With a positive limit, at most limit ranges are produced: when the limit is 2, the
        // second call gives the whole rest of the text. A search start past the end, left by an
        // empty match at the end, also ends with the remainder.
        if ((limit > 0 && ++matchCount >= limit) || nextSearchIndex > input.text.length)
        {
            nextItem = nextStart.rangeTo(input.text.lastIndex)
            nextSearchIndex = -1
        }
        else
        {
            val match = input.finder(input.text, nextSearchIndex)

            if (match == null) {
                nextItem = nextStart.rangeTo(input.text.lastIndex)
                nextSearchIndex = -1
            }
            else {
                val (index, length) = match
                // The match itself is excluded: for "a,b" with a match at 1 of length 1 this gives
                // 0..0, then the next range starts at 2.
                nextItem = nextStart.rangeUntil(index)

                nextStart = index + length
                // Next search start position is after the current match.
                // If current match is empty, next search starts at the next position.
                nextSearchIndex = nextStart + if (length == 0) 1 else 0
            }
        }

        state = InternalState.Ready
    }

    override fun hasNext(): Boolean {
        if (state == InternalState.NotReady) {
            computeNext()
        }
        return state == InternalState.Ready
    }

    override fun next(): IntRange {
        if (state == InternalState.NotReady) {
            computeNext()
        }
        if (state == InternalState.Done) {
            throw NoSuchElementException()
        }
        // Ready is set only after nextItem has been assigned, so this cast cannot meet null.
        val answer = nextItem as IntRange
        nextItem = null
        state = InternalState.NotReady
        return answer
    }

    private enum class InternalState {
        Ready, NotReady, Done
    }
}
