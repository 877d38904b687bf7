package app.dialog

import app.tuner2.PitchAlgorithm

/** One snapshot of the five tuner settings that the tuning rows show. */
data class TuningSettings(
    @JvmField val pitchAlgorithm: PitchAlgorithm,
    @JvmField val pitchFrameSize: Int,
    @JvmField val pitchDetectsPerSec: Int,
    @JvmField val noteRepeatInterval: Int,
    @JvmField val enabled: Boolean,
)
