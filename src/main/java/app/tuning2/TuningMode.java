package app.tuning2;

/**
 * What the tuning screen is doing: AutoMode (listening, with the detected note) or ManualMode
 * (reference tones, with the note being played).
 */
public abstract class TuningMode {
}
