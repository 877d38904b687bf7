package app.audio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BufferingCollector(

    private val upstream:
    FlowCollector<Float?>,

    private val transform:
    PitchDetectorHolder,

    private val holder:
    Ref.ObjectRef<RecordingThread>

) : FlowCollector<FloatArray> {

    override suspend fun emit(value: FloatArray) {

        // Pitch detection runs on the Default dispatcher, off the caller's thread.
        val res =
            withContext(Dispatchers.Default) {

                ProduceChunk(transform, value).invoke()
            }

        val thread =
            holder.element

        // Hand the buffer back to the recorder for reuse
        synchronized(thread.bufferPool) {

            thread.bufferPool.add(value)
        }

        upstream.emit(res)
    }
}
