/*
 * Each setting is a StateFlow, so a reader gets the current value at once and then every change
 * after it.
 */
package app.tuner2;

import kotlinx.coroutines.flow.StateFlow;

/** The tuner settings that capture and tone playback read, and the auto-tuning switch. */
public interface TunerRepository {
    StateFlow<PitchAlgorithm> getPitchAlgorithm();

    StateFlow<Integer> getPitchFrameSize();

    StateFlow<Integer> getPitchDetectsPerSec();

    StateFlow<Integer> getNoteRepeatInterval();

    /** Flips auto tuning and returns Unit when RECORD_AUDIO is granted, otherwise a failure. */
    Object toggleAutoTuning();
}
