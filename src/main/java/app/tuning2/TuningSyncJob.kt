/*
 * Turns the auto-tuning flag and the current preset into a stream of tuner modes. In auto mode,
 * microphone pitch capture feeds PitchUpdateCollector. In manual mode, the latest play request
 * becomes ManualMode data, which is cleared while a fullscreen ad is showing. modes() restarts the
 * job through transformLatest whenever the flag or the preset changes.
 */
package app.tuning2

import app.audio.capture
import app.audio.PitchConfig
import app.audio.PitchTrackerException
import app.flow.state.PitchUpdateCollector
import kotlinx.coroutines.flow.Flow
import app.tuner2.TunerRepository
import app.tuner2.TuningPreset
import app.ui.feedback.emitUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

class TuningSyncJob(
    private val config: PitchConfig,
    private val tunerController: TunerController,
) {
    /**
     * Emits tuner state updates ([TuningMode]): pitch updates while [auto] is set,
     * otherwise the state for the latest play request.
     */
    suspend operator fun invoke(
        collector: FlowCollector<TuningMode>,
        auto: Boolean,
        initialTuning: TuningPreset,
    ) {
        if (auto) {
            // The mode is announced before any pitch arrives, so collectors switch views at once.
            collector.emit(AutoMode(null))
            val audioFlow = config.capture()
                .catch {
                    // Only tracker errors are handled here, and anything else ends the flow.
                    if (it !is PitchTrackerException) throw it
                    // Ordinal 0 (NoPerm) signals noPermsEvents and 1 (NoMic) noMicEvents;
                    // then, if the permission is held, auto tuning is switched off.
                    when (it.error.ordinal) {
                        0 -> tunerController.noPermsEvents.emitUnit()
                        // Whatever the ordinal, the code then goes on to toggle auto tuning.
                        1 -> tunerController.noMicEvents.emitUnit()
                    }
                    (tunerController.repository as TunerRepository).toggleAutoTuning()
                }
            audioFlow.collect(
                PitchUpdateCollector(
                    tuning = initialTuning,
                    collector = collector,
                )
            )
        } else {
            // Manual mode starts with no note to play until a request arrives.
            collector.emit(ManualMode(null))
            (tunerController.playRequests as Flow<Int?>).collectLatest { request ->
                val adShowingFlow = tunerController.adHelper.source.fullscreenAdShowing()
                // A newer play request cancels this inner collection, and each ad-state change
                // emits again for the same request.
                adShowingFlow.collectLatest { adShowing ->
                    val data = request
                        ?.takeIf { !adShowing }
                        ?.let {
                            // Request 3 with no ad showing gives PlayData(3, interval as Int);
                            // while an ad shows, data stays null.
                            PlayData(
                                it,
                                (tunerController.repository as TunerRepository).noteRepeatInterval.value.toInt(),
                            )
                        }
                    // Null data is emitted when there is no request or an ad is covering the
                    // screen.
                    collector.emit(ManualMode(data))
                }
            }
        }
    }
}


/**
 * The tuning mode: [TuningSyncJob] run on the latest auto-tuning flag and current preset.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun TuningSyncJob.modes(auto: Flow<Any?>, preset: Flow<Any?>): Flow<TuningMode> =
    combine(auto, preset) { a, p -> (a as Boolean) to (p as TuningPreset) }
        .transformLatest { (a, p) -> invoke(this, a, p) }
