/*
 * Runs the pitch detector on one buffer inside runInterruptible, so cancelling the calling
 * coroutine interrupts the blocking detection call.
 */
package app.audio

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible

class ProduceChunk(

    private val detector: PitchDetectorHolder,

    private val buffer: FloatArray

)  {

    suspend fun invoke(): Float? {

        return runInterruptible(EmptyCoroutineContext) {

            detector.detect(buffer)
        }

    }
}
