/*
 * Checked exception carrying a PitchTrackerError, whose text forms the message.
 */
package app.audio;

public final class PitchTrackerException extends Exception {
    public final PitchTrackerError error;

    public PitchTrackerException(PitchTrackerError error) {
        super("Pitch tracker: " + error);
        this.error = error;
    }
}
