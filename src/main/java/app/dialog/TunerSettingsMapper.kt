/*
 * Serves as the transform of a five-flow combine. It casts each latest value to its setting type
 * and returns the snapshot directly, never the suspension marker.
 */
package app.dialog

import app.tuner2.PitchAlgorithm
import kotlin.coroutines.Continuation

/**
 * Combines the five tuner setting flows (algorithm, frame size, detects per second, repeat
 * interval, keep screen on) into one TuningSettings. It never suspends.
 */
internal class TunerSettingsMapper : (Any?, Any?, Any?, Any?, Any?, Continuation<TuningSettings>) -> Any? {
    /**
     * A value of any other type throws ClassCastException here.
     */
    override fun invoke(
        algorithm: Any?, frameSize: Any?, detectsPerSec: Any?, repeatInterval: Any?, keepScreenOn: Any?,
        continuation: Continuation<TuningSettings>,
    ): Any = TuningSettings(
        algorithm as PitchAlgorithm, frameSize as Int, detectsPerSec as Int, repeatInterval as Int, keepScreenOn as Boolean,
    )
}
