package app.tuning2

import app.audio.CaptureFlow
import app.audio.PitchConfig
import app.audio.PitchTrackerException
import app.flow.state.PitchUpdateCollector
import app.flow.toFlow
import app.tuner2.TunerRepository
import app.tuner2.TuningPreset
import app.ui.feedback.signal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class TuningSyncJob(
    private val config: PitchConfig,
    private val tunerController: TunerController,
) {
    /**
     * Emits tuner state updates ([TunerState]): pitch updates while [auto] is set,
     * otherwise the state for the latest play request.
     */
    suspend operator fun invoke(
        collector: FlowCollector<TunerState>,
        auto: Boolean,
        initialTuning: TuningPreset,
    ) {
        if (auto) {
            // The mode is emitted before capture starts, so collectors get a state even if capture
            // fails at once.
            collector.emit(ManualMode(null))
            val audioFlow = CaptureFlow(config)
                .catch {
                    // Only PitchTrackerException is handled here; any other error is rethrown to
                    // the caller.
                    if (it !is PitchTrackerException) throw it
                    // Ordinal 0 signals playerState and 1 signals captureErrors. Other ordinals
                    // only wait for permission.
                    when (it.error.ordinal) {
                        0 -> signal(tunerController.playerState)
                        1 -> signal(tunerController.captureErrors)
                    }
                    (tunerController.repository as TunerRepository).awaitAudioPermission()
                }
            audioFlow.collect(
                PitchUpdateCollector(
                    tuning = initialTuning,
                    collector = collector,
                )
            )
        } else {
            collector.emit(ManualState(null))
            // A new play request cancels the preset collection for the previous request.
            tunerController.playRequests.toFlow().collectLatest { request ->
                val tuningPresetFlow = tunerController.adHelper.source.rangeFlow()
                tuningPresetFlow.collectLatest { preset ->
                    val data = request
                        ?.takeIf { !preset }
                        ?.let {
                            PlayData(
                                note = it,
                                duration = (tunerController.repository as TunerRepository).noteRepeatInterval.value.toInt(),
                            )
                        }
                    collector.emit(ManualState(data))
                }
            }
        }
    }
}
