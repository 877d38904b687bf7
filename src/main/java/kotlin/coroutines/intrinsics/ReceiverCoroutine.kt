/*
 * Drives a suspending block that takes a receiver, on top of RestrictedCoroutine, which is given
 * only the completion. State 0 starts the block with this continuation. State 1 returns the value
 * delivered after a suspension. Failures are rethrown, and a resume after completion throws
 * IllegalStateException.
 */
package kotlin.coroutines.intrinsics

import app.coroutines.RestrictedCoroutine
import app.results.throwOnFailure
import kotlin.coroutines.Continuation

internal class ReceiverCoroutine(
    private val receiver: Any?,
    completion: Continuation<Any?>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>
) : RestrictedCoroutine(completion) {

    private var state = 0

    override fun invokeSuspend(input: Any?): Any? {

        val res: Any?

        when (state) {

            0 -> {
                state = 1
                throwOnFailure(input)
                // If the block returns without suspending, that value is the result and state 1 is
                // never reached.
                res = block.invoke(receiver, this)
            }

            1 -> {
                state = 2
                throwOnFailure(input)
                res = input
            }

            else -> throw IllegalStateException(
                "This coroutine had already completed"
            )
        }

        return res
    }
}
