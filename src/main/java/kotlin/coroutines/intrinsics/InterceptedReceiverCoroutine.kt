/*
 * Drives a suspending block that takes a receiver, as a two-step state machine bound to a given
 * context. The first resume runs the block with this continuation. If the block suspended, the
 * next resume hands back the value it was resumed with. A failed input is thrown at either step,
 * and any further resume throws IllegalStateException.
 */
package kotlin.coroutines.intrinsics

import app.coroutines.CoroutineContinuation
import app.results.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class InterceptedReceiverCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : CoroutineContinuation(
    completion,
    context
) {

    private var state = 0

    override fun invokeSuspend(input: Any?): Any? {

        val res: Any?

        when (state) {

            0 -> {
                state = 1
                throwOnFailure(input)
                // The block receives this object as its continuation, so a suspension inside it
                // resumes here in state 1.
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
