/*
 * Runs pitch detection on each incoming audio buffer on the Default dispatcher. It then returns
 * that buffer to the recording thread's pool under the pool's lock, and forwards the detected
 * pitch downstream.
 */
package app.audio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BufferingCollector(

    private val downstream:
    FlowCollector<Float?>,

    private val detector:
    PitchDetectorHolder,

    private val holder:
    Ref.ObjectRef<RecordingThread>

) : FlowCollector<FloatArray> {

    override suspend fun emit(value: FloatArray) {

        val pitch =
            withContext(Dispatchers.Default) {

                ProduceChunk(detector, value).invoke()
            }

        val thread =
            holder.element

        // Hand the buffer back to the recorder for reuse
        synchronized(thread.bufferPool) {

            thread.bufferPool.add(value)
        }

        // The buffer is already back in the pool before this emit suspends, so a slow downstream
        // never keeps a buffer away from the recorder.
        downstream.emit(pitch)
    }
}
