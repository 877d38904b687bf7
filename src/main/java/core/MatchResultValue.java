// Stands for kotlin.Pair as NoteFrequencies uses it: a name and its octave-0 frequency (fields first, second).
package core;

public final class MatchResultValue {
    public final Object first;
    public final Object second;

    public MatchResultValue(Object first, Object second) { this.first = first; this.second = second; }
}
