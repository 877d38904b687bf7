/*
 * Builds a flow of smoothed pitch values from live audio. A recording thread pushes buffers into a
 * one-slot channel, and each buffer taken from it goes through the pitch detector. The results are
 * sampled at a fixed rate, grouped, smoothed and sent to the collector. Both the channel's
 * overflow handler and the detection step put buffers back into the recorder's pool. Closing the
 * flow interrupts the recorder thread.
 */
package app.audio

import app.tuner2.TunerRepository
import app.ui.chunkedCollect
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

fun PitchConfig.capture(): Flow<Float?> =
    callbackFlow {

        // The frame size setting counts in units of 1024, so a setting of 4 gives a size of 4096,
        // used by both the recorder and the detector.
        val bufSize =
            (repo as TunerRepository).pitchFrameSize.value * 1024

        val detectsPerSec =
            (repo as TunerRepository).pitchDetectsPerSec.value

        /* ===== Holder ===== */

        val holder = Ref.ObjectRef<RecordingThread>()

        // Keeps only the newest buffer; a dropped one goes back to the recorder's pool
        val chunks = Channel<FloatArray>(1, BufferOverflow.DROP_OLDEST) { buffer ->
            synchronized(holder.element.bufferPool) {
                // holder.element is assigned before the recorder starts, so any buffer dropped
                // here goes to an existing pool.
                holder.element.bufferPool.add(buffer)
            }
        }

        /* ===== Recorder Thread ===== */

        holder.element = RecordingThread(
            context,
            bufSize
        ) { buffer ->
            chunks.trySend(buffer)
        }

        /* ===== Pitch Detector ===== */

        val detector = PitchDetectorHolder(
            (repo as TunerRepository).pitchAlgorithm.value,
            bufSize
        )


        /* ===== Processing Pipeline ===== */

        holder.element.start()

        // A buffer that arrives while detection is still running replaces the waiting one, and the
        // replaced buffer goes back to the pool through the overflow handler.
        val buffers = chunks.receiveAsFlow()

        val pitch = object : Flow<Float?> {
            override suspend fun collect(collector: FlowCollector<Float?>) {
                // Each collection wraps its downstream collector in a new BufferingCollector, so
                // detection runs once per received buffer.
                buffers.collect(BufferingCollector(collector, detector, holder))
            }
        }

        /* ===== Sampler ===== */

        val period = (1000 / detectsPerSec).toDuration(DurationUnit.MILLISECONDS)

        // sample keeps the latest pitch per period; for example, 10 detections per second gives a
        // period of 100 ms. chunkedCollect groups the sampled values, and detector.smooth reduces
        // each group to one value.
        val sample = pitch
            .sample(period)
            .let { chunkedCollect(detectsPerSec, 1, it, false) }
            .map { window -> detector.smooth(window) }

        /* ===== Emit ===== */

        sample
            .onEach { value -> send(value) }
            .launchIn(CoroutineScope(coroutineContext + Dispatchers.Default))

        /* ===== Clean Up ===== */

        awaitClose {
            // Runs when the flow is closed or its collector cancels; interrupting the recorder
            // thread is the only cleanup done here.
            holder.element.interrupt()
        }
    }
