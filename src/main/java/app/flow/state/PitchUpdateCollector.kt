/*
 * Maps each detected pitch onto the nearest note of the preset and forwards the result to the
 * wrapped collector.
 */
package app.flow.state

import app.tuner2.TuningPreset
import app.tuning2.AutoMode
import app.tuning2.NoteFrequencies
import app.tuning2.TuneData
import app.tuning2.TuningMode
import kotlin.math.abs
import kotlin.math.ln
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each detected pitch (Hz) into [AutoMode]: the note of [tuning] closest to it, and how far
 * it is from that note, in -1..1 (one unit is 50 cents, half a semitone; negative is flat). A
 * null pitch or one of 0 or less (nothing detected) clears the note.
 */
class PitchUpdateCollector(
    private val tuning: TuningPreset,
    private val collector: FlowCollector<TuningMode>,
) : FlowCollector<Float?> {

    /**
     * Computed once per collector. Each note must be a String, or the cast throws.
     */
    private val frequencies = tuning.notes.map { NoteFrequencies.noteToFrequency(it as String) }

    override suspend fun emit(value: Float?) {
        // !(value > 0f) also rejects NaN, and an empty preset has no note to pick.
        if (value == null || !(value > 0f) || frequencies.isEmpty()) {
            collector.emit(AutoMode(null))
            return
        }
        var index = 0
        var cents = Float.MAX_VALUE
        // Cents are 1200 times log2 of the frequency ratio. Starting from Float.MAX_VALUE lets the
        // first note win the first comparison.
        frequencies.forEachIndexed { i, frequency ->
            val c = (1200.0 * ln(value / frequency.toDouble()) / ln(2.0)).toFloat()
            // The strict < keeps the earlier note when two are equally far.
            if (abs(c) < abs(cents)) {
                index = i
                cents = c
            }
        }
        // For example, 101 Hz against a 100 Hz note is about 17.2 cents, which gives about 0.34. A
        // gap of 200 cents clamps to 1.
        collector.emit(AutoMode(TuneData((cents / 50f).coerceIn(-1f, 1f), index)))
    }
}
