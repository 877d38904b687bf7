package app.tuning2

import ads.resetNoteStopCount
import app.tuner2.TuningPreset

/**
 * A collector that saves the current [TuningPreset] and preloads its note sounds.
 */
class TuningSaveCollector(
    private val owner: TunerController,
) : suspend (TuningPreset) -> Unit {
    override suspend fun invoke(preset: TuningPreset) {
        owner.notePlayer.preloadSounds(preset.notes)
        val adHelper = owner.adHelper
        val lastTuning = adHelper.lastTuning
        // The first preset (lastTuning null) and a repeat of the same preset keep the ad surfaces.
        if (lastTuning != null && lastTuning != preset) {
            adHelper.resetNoteStopCount()
        }
        // This must come after the comparison, or every call would compare the preset with itself.
        adHelper.lastTuning = preset
    }
}
