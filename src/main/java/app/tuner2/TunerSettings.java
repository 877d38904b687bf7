/*
 * Tuner settings repository built on SharedPreferences. Each setting becomes a state flow from a
 * preference delegate and its default supplier; the auto tuning flag and current tuning are built
 * lazily by TuningStateSource, which needs this object's presets and permission helper.
 * toggleAutoTuning flips the auto tuning flow only while audio recording permission is held. The
 * getters expose the wrapped flows as read-only StateFlows.
 */
package app.tuner2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.KindProducer;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.tuning.PermissionsHelper;

import kotlin.ResultKt;
import app.ui.MutableFlowWrapper;
import app.ui.PreferenceDelegatesKt;
import app.ui.PropertyDelegates;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.Collection;

public final class TunerSettings implements TunerRepository {

    public final Context context;
    public final PermissionsHelper permissions;
    /**
     * Built on first access; TuningStateSource reads it when matching the stored tuning id.
     */
    public final Lazy presets = kotlin.LazyKt.lazy(new KindProducer(3, this));
    public final Lazy currentTuning;
    public final Lazy autoTuningFlow;
    public final MutableFlowWrapper pitchAlgorithm;
    public final MutableFlowWrapper pitchFrameSize;
    public final MutableFlowWrapper pitchDetectsPerSec;
    public final MutableFlowWrapper noteRepeatInterval;
    public final MutableFlowWrapper keepScreenOn;

    public TunerSettings(
        Application application,
        PermissionsHelper permissionsHelper,
        SharedPreferences sharedPreferences
    ) {
        // Each null argument fails here, before any field is set.
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(permissionsHelper, "permsHelper");
        Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");

        this.context = application;
        this.permissions = permissionsHelper;
        // Ordinal 1 builds the current tuning flow, which throws when the stored id matches no
        // preset.
        this.currentTuning = kotlin.LazyKt.lazy(new TuningStateSource(sharedPreferences, this, 1));
        // Ordinal 0 builds the auto tuning flow, which forces the stored flag off when permission
        // is missing.
        this.autoTuningFlow = kotlin.LazyKt.lazy(new TuningStateSource(sharedPreferences, this, 0));
        // Stored as an ordinal integer: intToEnum decodes it, enumToOrdinal encodes it, and
        // EnumConverters(2) returns PitchConfig.defaultAlgorithm for any string.
        this.pitchAlgorithm = PropertyDelegates.toStateFlow(PreferenceDelegatesKt.preferenceWithCodecs(new PrefsProvider(sharedPreferences, 0), "tuner.pitch_algorithm", new EnumConverters(2), EnumConverters.intToEnum, EnumConverters.enumToOrdinal, false));
        // Integer settings default to 4 through TunerDefaults.
        this.pitchFrameSize = PropertyDelegates.toStateFlow(PreferenceDelegatesKt.preferenceWithDefault(sharedPreferences, "tuner.pitch_frame_size", TunerDefaults.pitchFrameSize, 2));
        this.pitchDetectsPerSec = PropertyDelegates.toStateFlow(PreferenceDelegatesKt.preferenceWithDefault(sharedPreferences, "tuner.pitch_detects_per_sec", TunerDefaults.pitchDetectsPerSec, 2));
        this.noteRepeatInterval = PropertyDelegates.toStateFlow(PreferenceDelegatesKt.preferenceWithDefault(sharedPreferences, "tuner.note_repeat_interval", TunerDefaults.noteRepeatInterval, 2));
        // Boolean setting whose default from TunerDefaults is true.
        this.keepScreenOn = PropertyDelegates.toStateFlow(PreferenceDelegatesKt.preferenceWithProvider(sharedPreferences, "tuner.keep_screen_on", TunerDefaults.keepScreenOn));
    }

    public final Object toggleAutoTuning() {
        PermissionsHelper permissionsHelper = this.permissions;
        permissionsHelper.getClass();
        // Same single-permission check TuningStateSource uses when building the auto tuning flow.
        Collection collection = Arrays.asList(new String[] {"android.permission.RECORD_AUDIO"});
        Object result;
        if (permissionsHelper.checker.hasAll(collection)) {
            // First access may build the flow; the cast requires the lazy value to be a
            // MutableStateFlow.
            MutableStateFlow flow = (MutableStateFlow) autoTuningFlow.getValue();
            Object value;
            // Flip the auto tuning flag atomically
            while (!flow.compareAndSet(value = flow.getValue(), !(Boolean) value)) {}
            // Example: a flag of true is replaced with false, and a retry happens only if another
            // writer changed it between the read and the swap.
            result = Unit.INSTANCE;
        } else {
            // Without the permission the flag is left unchanged and a failure value wrapping this
            // exception is returned instead of Unit.
            result = ResultKt.createFailure(new Exception("No audio perms"));
        }
        return result;
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<PitchAlgorithm> getPitchAlgorithm() {
        return this.pitchAlgorithm;
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<Integer> getPitchFrameSize() {
        return this.pitchFrameSize;
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<Integer> getPitchDetectsPerSec() {
        return this.pitchDetectsPerSec;
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<Integer> getNoteRepeatInterval() {
        return this.noteRepeatInterval;
    }
}
