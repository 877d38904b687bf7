/*
 * Note-name and frequency conversion for the tuner. A static table holds the twelve octave-0 pitch
 * frequencies. noteToFrequency doubles a table entry once per octave. semitonesToFrequency counts
 * equal-tempered semitones up from A0 instead.
 */
package app.tuning2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class NoteFrequencies {
    // Octave-0 frequencies in Hz, keyed by note name.
    public static final LinkedHashMap NOTE_FREQUENCIES;

    static {
        // The pairs are built in chromatic order starting at C, and the LinkedHashMap below keeps
        // that order when iterated.
        Pair[] notes = new Pair[12];
        Float cFreq = 16.352F;
        Pair c = new Pair("C", cFreq);
        int i = 0;
        notes[0] = c;
        Float cSharpFreq = 17.324F;
        notes[1] = new Pair("C#", cSharpFreq);
        Float dFreq = 18.354F;
        notes[2] = new Pair("D", dFreq);
        Float dSharpFreq = 19.445F;
        notes[3] = new Pair("D#", dSharpFreq);
        Float eFreq = 20.602F;
        notes[4] = new Pair("E", eFreq);
        Float fFreq = 21.827F;
        notes[5] = new Pair("F", fFreq);
        Float fSharpFreq = 23.125F;
        notes[6] = new Pair("F#", fSharpFreq);
        Float gFreq = 24.5F;
        notes[7] = new Pair("G", gFreq);
        Float gSharpFreq = 25.957F;
        notes[8] = new Pair("G#", gSharpFreq);
        Float aFreq = 27.5F;
        notes[9] = new Pair("A", aFreq);
        Float aSharpFreq = 29.135F;
        notes[10] = new Pair("A#", aSharpFreq);
        Float bFreq = 30.868F;
        notes[11] = new Pair("B", bFreq);
        // mapCapacity(12) sizes the map so that the twelve entries fit without a resize.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(12));
        for (; i < 12; i++) {
            Pair note = notes[i];
            map.put(note.getFirst(), note.getSecond());
        }
        NOTE_FREQUENCIES = map;
    }

    // Frequency of the pitch the given number of semitones above A0 (27.5 Hz).
    public static float semitonesToFrequency(float semitones) {
        // Each 12 semitones doubles the frequency. For example, 12 gives 2 × 27.5 = 55.0 Hz, and 0
        // gives 27.5 Hz.
        return (float) (Math.pow(2.0, semitones / 12) * 27.5);
    }

    // Parses names like "A4" or "C#3": note name followed by a single octave digit.
    public static float noteToFrequency(String note) {
        // A three-character string keeps two characters for the name ("C#3" gives "C#"); any other
        // length keeps one ("A4" gives "A").
        String name = note.substring(0, note.length() == 3 ? 2 : 1);
        Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
        String octave = note.substring(note.length() - 1);
        Intrinsics.checkNotNullExpressionValue(octave, "substring(...)");
        // The octave is the last character only. A non-digit there makes parseInt throw
        // NumberFormatException.
        int octaveNumber = Integer.parseInt(octave);
        Object baseFrequency = NOTE_FREQUENCIES.get(name);
        // A name missing from the table throws here. This includes the two-character prefix of a
        // two-digit octave: "A10" looks up "A1".
        if (baseFrequency == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // The octave-0 frequency is scaled by 2 to the power of the octave. For example, "A4"
        // gives 27.5 × 16 = 440 Hz, and "C#3" gives 17.324 × 8 = 138.592 Hz.
        return ((Number) baseFrequency).floatValue() * (float) Math.pow(2.0, octaveNumber);
    }
}
