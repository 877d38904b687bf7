/*
 * Coordinates the tuner screen state. The constructor turns settings flows into two StateFlows,
 * the current preset and the tuning mode, and launches its background jobs in the given scope.
 * Each preset passes through TuningSaveCollector. The mode flow merges the auto-tuning setting
 * with non-null presets through TuningSyncJob and the pitch tracker, and passes each mode through
 * ModeUpdateCollector for ad handling. Lifecycle events reach ResetSelectionJob, and permission
 * launcher states reach ToggleAutoTuningJob. playNote plays a preset note through SoundPlayer.
 * onNoteSelected publishes the selection and counts note changes toward showing an interstitial.
 */
package app.tuning2;

import java.util.Arrays;

import ads.Interstitials;
import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.ui.feedback.ViewHelper;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import app.tuner2.TunerRepository;
import app.tuner2.TunerSettings;
import app.tuner2.TuningPreset;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.StateCollector;
import app.ui.LifecycleEventsProducer;
import app.delegate.PropertyDelegate;
import app.ui.EventBuffer;

public final class TunerController {
    public final TunerRepository repository;
    public final SoundPlayer notePlayer;
    public final PermissionsHelper permsHelper;
    public final AdHelper adHelper;
    public final MutableSharedFlow playRequests;
    public final StateFlow presetState;
    public final StateFlow modeState;
    public final EventBuffer noMicEvents;
    public final EventBuffer noPermsEvents;
    public final EventBuffer selectTuningRequests;

    public TunerController(CoroutineScope scope, TunerRepository repo, androidx.lifecycle.Lifecycle lifecycle,
            PitchConfig pitchTracker, SoundPlayer notePlayer,
            PermissionsHelper permsHelper, AdHelper adHelper) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(pitchTracker, "pitchTracker");
        Intrinsics.checkNotNullParameter(notePlayer, "notePlayer");
        Intrinsics.checkNotNullParameter(permsHelper, "permsHelper");
        Intrinsics.checkNotNullParameter(adHelper, "adHelper");
        this.repository = repo;
        this.notePlayer = notePlayer;
        this.permsHelper = permsHelper;
        this.adHelper = adHelper;
        // One replayed value, no extra buffer and DROP_OLDEST mean tryEmit always succeeds. A new
        // selection replaces the previous one, and a new collector gets only the latest.
        playRequests = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
        // The repository must be a TunerSettings; any other implementation fails here with
        // ClassCastException.
        TunerSettings settings = (TunerSettings) repo;
        Flow presetFlow = FlowKt.onEach((Flow) settings.currentTuning.getValue(), new TuningSaveCollector(this));
        // The preset state uses a 5-minute subscription timeout, while the mode state below
        // uses 5 seconds.
        presetState = FlowKt.stateIn(presetFlow, scope, SharingStarted.Companion.WhileSubscribed(5 * 60_000L, Long.MAX_VALUE), null);
        Flow autoFlow = (Flow) settings.autoTuningFlow.getValue();
        // filterNotNull drops presetState's initial null, so mode derivation sees only real
        // presets.
        Flow presets = FlowKt.filterNotNull(presetState);
        TuningSyncJob syncJob = new TuningSyncJob(pitchTracker, this);
        Intrinsics.checkNotNullParameter(autoFlow, "flow");
        Flow merged = TuningSyncJobKt.modes(syncJob, autoFlow, presets);
        // modeState holds null until the first mode arrives. Upstream collection, and with it
        // ModeUpdateCollector, runs only while modeState has subscribers and for 5 seconds after
        // the last one leaves.
        modeState = FlowKt.stateIn(FlowKt.onEach(merged, new ModeUpdateCollector(this, null)), scope,
                SharingStarted.Companion.WhileSubscribed(5_000L, Long.MAX_VALUE), null);
        // Select-tuning, no-mic and no-perms events use three separate flows with the same parameters.
        selectTuningRequests = ViewHelper.createEventBuffer(Integer.MAX_VALUE, false);
        noMicEvents = ViewHelper.createEventBuffer(Integer.MAX_VALUE, false);
        noPermsEvents = ViewHelper.createEventBuffer(Integer.MAX_VALUE, false);
        LifecycleEventsProducer observer = new LifecycleEventsProducer(lifecycle, null);
        Flow source = FlowKt.callbackFlow(observer);
        // Lifecycle events from the observer's callbackFlow are wrapped in PauseEventsFlow, and
        // each event that passes runs ResetSelectionJob for as long as the scope lives.
        FlowKt.launchIn(FlowKt.onEach(new PauseEventsFlow(source), new ResetSelectionJob(this, null)), scope);
        Flow permsResults = permsHelper.launcher.states();
        StateCollector collector = new StateCollector(permsResults);
        // Permission launcher states run ToggleAutoTuningJob.
        FlowKt.launchIn(FlowKt.onEach(FlowKt.flow(collector), new ToggleAutoTuningJob(this, null)), scope);
    }

    public final void playNote(int index) {
        // With no preset loaded yet, the call does nothing.
        TuningPreset preset = (TuningPreset) presetState.getValue();
        if (preset != null) {
            String note = (String) preset.notes.get(index);
            SoundPlayer player = notePlayer;
            player.getClass();
            Intrinsics.checkNotNullParameter(note, "note");
            // Only notes already present in loadedSounds are played; any other note is skipped
            // without error.
            Integer soundId = (Integer) player.loadedSounds.get(note);
            if (soundId != null) {
                int sampleId = soundId;
                // Android's SoundPool.play returns 0 when playback fails; in that case the sound
                // id is stored as pendingSoundId on the player.
                if (player.soundPool.play(sampleId, 1.0F, 1.0F, 0, 0, 1.0F) == 0) {
                    player.pendingSoundId = soundId;
                }
            }
        }
    }

    public final void onNoteSelected(Integer note, boolean updateAds) {
        // The note is published first, whether or not ads are updated; a null note clears the
        // selection.
        playRequests.tryEmit(note);
        AdHelper helper = adHelper;
        if (updateAds) {
            Integer current = helper.pendingNote;
            // Selecting a note when none was pending starts loading an interstitial and does not
            // change the counter.
            if (current == null && note != null) {
                Interstitials.loadAd(helper);
            } else {
                // Counts note changes; once three are reached and an ad is shown, the count resets.
                PropertyDelegate state = helper.state;
                // Worked example: select A (ad loads), switch to B (count 1), switch to C (count
                // 2), then clear (count 3, and an ad is shown if ready, which resets the count to
                // 0). If no ad is ready, the count stays at 3 or more, and the next clear tries
                // again. Selecting the same note again changes nothing.
                if (current != null && note != null && !Intrinsics.areEqual(current, note)) {
                    KProperty[] props = AdHelper.properties;
                    int stops = ((Number) state.getValue(helper, props[0])).intValue() + 1;
                    state.setValue(helper, props[0], stops);
                } else if (note == null && helper.pendingNote != null) {
                    KProperty[] props = AdHelper.properties;
                    int stops = ((Number) state.getValue(helper, props[0])).intValue() + 1;
                    state.setValue(helper, props[0], stops);
                    if (((Number) state.getValue(helper, props[0])).intValue() >= 3 && Interstitials.showAdIfReady(helper)) {
                        state.setValue(helper, props[0], 0);
                    }
                }
            }
        }
        // pendingNote is updated even when updateAds is false, so later comparisons always use the
        // most recent selection.
        helper.pendingNote = note;
    }
}
