/*
 * Lists the preset tunings, each a title resource and six pitch names; a preset's position in
 * values() identifies it.
 */
package tuner;

import java.util.Arrays;
import java.util.List;

import ru.ee.R;

/**
 * The built-in guitar tunings, six strings each from the lowest. A preset's id is the ordinal, so
 * the order must stay the same as app.tuner2.TuningKey.
 */
public enum TuningType {
    /**
     * Ordinals are ids, so a new preset belongs after MODAL_G; inserting one earlier would shift
     * every later id. Pitches use sharps only, such as A#2, never flats.
     */
    STANDARD(R.string.tuning_title_standard, "E2", "A2", "D3", "G3", "B3", "E4"),
    /**
     * The STANDARD_ variants shift every STANDARD string by the same number of semitones: E2
     * becomes F2 here, one up, and D#2 in STANDARD_M1, one down.
     */
    STANDARD_P1(R.string.tuning_title_standard_p1, "F2", "A#2", "D#3", "G#3", "C4", "F4"),
    STANDARD_M1(R.string.tuning_title_standard_m1, "D#2", "G#2", "C#3", "F#3", "A#3", "D#4"),
    STANDARD_P2(R.string.tuning_title_standard_p2, "F#2", "B2", "E3", "A3", "C#4", "F#4"),
    STANDARD_M2(R.string.tuning_title_standard_m2, "D2", "G2", "C3", "F3", "A3", "D4"),
    STANDARD_P3(R.string.tuning_title_standard_p3, "G2", "C3", "F3", "A#3", "D4", "G4"),
    STANDARD_M3(R.string.tuning_title_standard_m3, "C#2", "F#2", "B2", "E3", "G#3", "C#4"),
    DROP_A(R.string.tuning_title_drop_a, "A1", "E2", "A2", "D3", "F#3", "B3"),
    DROP_A_UP(R.string.tuning_title_drop_a_up, "A#1", "F2", "A#2", "D#3", "G3", "C4"),
    DROP_B(R.string.tuning_title_drop_b, "B1", "F#2", "B2", "E3", "G#3", "C#4"),
    /**
     * DROP_C equals STANDARD_M2 except for its lowest string, lowered from D2 to C2.
     */
    DROP_C(R.string.tuning_title_drop_c, "C2", "G2", "C3", "F3", "A3", "D4"),
    DROP_C_UP(R.string.tuning_title_drop_c_up, "C#2", "G#2", "C#3", "F#3", "A#3", "D#4"),
    /**
     * DROP_D is STANDARD with only the lowest string lowered a whole tone, from E2 to D2.
     */
    DROP_D(R.string.tuning_title_drop_d, "D2", "A2", "D3", "G3", "B3", "E4"),
    OPEN_C(R.string.tuning_title_open_c, "C2", "G2", "C3", "G3", "C4", "E4"),
    OPEN_D(R.string.tuning_title_open_d, "D2", "A2", "D3", "F#3", "A3", "D4"),
    OPEN_D_MINOR(R.string.tuning_title_open_d_minor, "D2", "A2", "D3", "F3", "A3", "D4"),
    OPEN_G(R.string.tuning_title_open_g, "D2", "G2", "D3", "G3", "B3", "D4"),
    MODAL_D(R.string.tuning_title_modal_d, "D2", "A2", "D3", "G3", "A3", "D4"),
    MODAL_G(R.string.tuning_title_modal_g, "D2", "G2", "D3", "G3", "C4", "D4");

    /** The title; it may hold the tuning_std_placeholder text, which stands for tuning_standard. */
    public final int titleRes;
    /** Note names with their octave, such as "E2", as NoteFrequencies reads them. */
    public final List<String> pitches;

    TuningType(int titleRes, String... pitches) {
        this.titleRes = titleRes;
        // Arrays.asList keeps the varargs array behind a fixed-size list, so add and remove throw.
        this.pitches = Arrays.asList(pitches);
    }
}
