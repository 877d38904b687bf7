package app.tuning2;

import java.util.Arrays;

import ads.CoroutineContinuationHelper;
import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import buffering.OverflowMode;
import channels.ChannelFlow;
import checks.Checks;
import core.Invocable;
import coroutines.ChannelBuffer;
import coroutines.Completion;
import app.ui.feedback.ViewHelper;
import flow.BufferDefaults;
import flow.ChannelFlowSource;
import flow.CombinedFlow;
import flow.FlowLike;
import flow.MergedFlow;
import flow.NoOpFlow;
import app.flow.state.PreferenceGroups;
import flow.RequestChannel;
import flow.StateFlowLike;
import flow.StateFlowSource;
import flow.StateSource;
import flow.ValueFlow;
import reflect.PropertyRef;
import scope.CoroutineScopeHolder;
import time.TimeUnits;
import time.TimeoutHolder;
import app.tuner2.TunerRepository;
import app.tuner2.TunerSettings;
import app.tuner2.TuningPreset;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.StateCollector;
import app.ui.LifecycleObserverContinuation;
import app.ui.PropertyDelegates;
import app.ui.SharedSettings;
import ui.StateCollectorHelper;
import utils.CoroutineUtils;

/**
 * Builds the tuning screen's state from the repository's preset and settings stores, the lifecycle
 * and permission results.
 */
public final class TunerController {
    public final TunerRepository repository;
    public final SoundPlayer notePlayer;
    public final PermissionsHelper permsHelper;
    public final AdHelper adHelper;
    public final RequestChannel playRequests;
    public final StateFlowSource pitchState;
    public final StateFlowSource autoStopState;
    public final SharedSettings metronomeState;
    public final SharedSettings sustainState;
    public final SharedSettings errorState;

    public TunerController(CoroutineScopeHolder scope, TunerRepository repo, androidx.lifecycle.b0_2 lifecycle,
            PitchConfig pitchTracker, SoundPlayer notePlayer,
            PermissionsHelper permsHelper, AdHelper adHelper) {
        Checks.checkNotNullParameter(repo, "repo");
        Checks.checkNotNullParameter(lifecycle, "lifecycle");
        Checks.checkNotNullParameter(pitchTracker, "pitchTracker");
        Checks.checkNotNullParameter(notePlayer, "notePlayer");
        Checks.checkNotNullParameter(permsHelper, "permsHelper");
        Checks.checkNotNullParameter(adHelper, "adHelper");
        this.repository = repo;
        this.notePlayer = notePlayer;
        this.permsHelper = permsHelper;
        this.adHelper = adHelper;
        playRequests = PreferenceGroups.createShared(1);
        TunerSettings settings = (TunerSettings) repo;
        StateFlowLike pitchFlow = CoroutineUtils.onEach((ValueFlow) settings.presetStore.get(), new FragmentStateCollectorHelper(this, null));
        int timeout = TimeoutHolder.DEFAULT;
        // The preset state uses a 5-minute subscription timeout, while the auto-stop state below
        // uses 5 seconds.
        pitchState = CoroutineUtils.stateIn(pitchFlow, scope, PreferenceGroups.whileSubscribed(Checks.toDuration(5, TimeUnits.MINUTES)));
        ValueFlow settingsFlow = (ValueFlow) settings.settingsStore.get();
        NoOpFlow noOp = new NoOpFlow(pitchState, 0);
        TuningSyncJob syncJob = new TuningSyncJob(pitchTracker, this, null);
        PropertyRef[] properties = PropertyDelegates.properties;
        Checks.checkNotNullParameter(settingsFlow, "flow");
        // Settings and the current preset are merged and fed to the sync job together.
        FlowLike[] flows = {settingsFlow, noOp};
        CombinedFlow combined = new CombinedFlow((Invocable) syncJob, (Completion) null, 5);
        FlowLike[] flowsCopy = Arrays.copyOf(flows, 2);
        MergedFlow merged = new MergedFlow(2, flowsCopy);
        int bufferSize = BufferDefaults.DEFAULT;
        ChannelBuffer buffer;
        OverflowMode overflow;
        // Mode changes pass through ModeUpdateCollector, so ad transitions follow this combined
        // state.
        autoStopState = CoroutineUtils.stateIn(CoroutineUtils.onEach(new ChannelFlow(combined, merged, buffer = ChannelBuffer.INSTANCE, -2, overflow = OverflowMode.SUSPEND), new ModeUpdateCollector(this, null)), scope,
                PreferenceGroups.whileSubscribed(Checks.toDuration(5, TimeUnits.SECONDS)));
        // Error, metronome and sustain events use three separate flows with the same parameters.
        errorState = ViewHelper.createSharedFlow(0, false, 31);
        metronomeState = ViewHelper.createSharedFlow(0, false, 31);
        sustainState = ViewHelper.createSharedFlow(0, false, 31);
        LifecycleObserverContinuation observer = new LifecycleObserverContinuation(lifecycle, null);
        ChannelFlowSource source = new ChannelFlowSource(observer, buffer, -2, overflow);
        // Lifecycle events run ResetSelectionJob within the given scope.
        CoroutineUtils.launchIn(CoroutineUtils.onEach(new TuningFlow(source), new ResetSelectionJob(this, null)), scope);
        StateSource modeSource = permsHelper.launcher.states();
        StateCollector collector = new StateCollector(modeSource, null);
        // Permission launcher states run StopTuningJob.
        CoroutineUtils.launchIn(CoroutineUtils.onEach(new MergedFlow(collector), new StopTuningJob(this, null)), scope);
    }

    /**
     * Does nothing when no preset is loaded yet or the note has no loaded sound.
     */
    public final void playNote(int index) {
        TuningPreset value = (TuningPreset) pitchState.state.getValue();
        if (value != null) {
            String note = (String) value.notes.get(index);
            SoundPlayer player = notePlayer;
            player.getClass();
            Checks.checkNotNullParameter(note, "note");
            Integer soundId = (Integer) player.loadedSounds.get(note);
            if (soundId != null) {
                int intValue = soundId;
                // SoundPool.play returns 0 when the stream could not start. In that case the sound
                // id is kept as pending.
                if (player.soundPool.play(intValue, 1.0F, 1.0F, 0, 0, 1.0F) == 0) {
                    player.pendingSoundId = soundId;
                }
            }
        }
    }

    /**
     * Always emits the note and always stores it as pending. The ad counter changes only when
     * updateAds is true.
     */
    public final void onNoteSelected(Integer note, boolean updateAds) {
        playRequests.emit(note);
        AdHelper helper = adHelper;
        if (updateAds) {
            Integer current = helper.pendingNote;
            // Moving from no selection to a note loads an ad.
            if (current == null && note != null) {
                CoroutineContinuationHelper.loadAd(helper);
            } else {
                // Counts note changes; once three are reached and an ad is shown, the count resets.
                StateCollectorHelper state = helper.state;
                // Switching between two different notes increments the counter but never shows an
                // ad here.
                if (current != null && note != null && !Checks.areEqual(current, note)) {
                    PropertyRef[] props = AdHelper.properties;
                    int i = ((Number) state.getValue(helper, props[0])).intValue() + 1;
                    state.setValue(helper, props[0], i);
                } else if (note == null && helper.pendingNote != null) {
                    PropertyRef[] props = AdHelper.properties;
                    int i = ((Number) state.getValue(helper, props[0])).intValue() + 1;
                    state.setValue(helper, props[0], i);
                    if (((Number) state.getValue(helper, props[0])).intValue() >= 3 && CoroutineContinuationHelper.showAdIfReady(helper)) {
                        state.setValue(helper, props[0], 0);
                    }
                }
            }
        }
        // Must stay after the checks above, which compare against the previous note.
        helper.pendingNote = note;
    }
}
