/*
 * The values callers report when audio capture cannot begin.
 */
package app.audio;

/** Why capture could not start: no RECORD_AUDIO permission, or no usable microphone. */
public enum PitchTrackerError {
    NoPerm,
    NoMic
}
