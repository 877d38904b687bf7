/*
 * Writes a flow's new value back into a preference delegate. Ordinal 0 stores a Boolean, and any
 * other ordinal stores only the id of a TuningPreset. The property references come from
 * TuningStateSource, so writes target the same property metadata its reads use.
 */
package app.tuner2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.ui.PreferenceDelegate;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PreferenceWriter extends Lambda<Object> implements Function1<Object, Object> {

    public final int ordinal;
    public final PreferenceDelegate preference;

    public PreferenceWriter(PreferenceDelegate preferenceDelegate, int ordinal) {
        super(1);
        this.ordinal = ordinal;
        this.preference = preferenceDelegate;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int ordinal = this.ordinal;
        PreferenceDelegate preferenceDelegate = this.preference;
        switch (ordinal) {
            case 0: {
                // Unboxing throws if value is null or not a Boolean.
                boolean booleanValue = (Boolean) value;
                // Uses the same property reference TuningStateSource reads the auto tuning flag
                // with.
                preferenceDelegate.setValue(null, TuningStateSource.prefProperties[0], booleanValue);
                return unit;
            }
            default: {
                // A value that is not a TuningPreset throws ClassCastException here.
                TuningPreset tuningPreset = (TuningPreset) value;
                Intrinsics.checkNotNullParameter(tuningPreset, "it");
                // Only the integer id is persisted; TuningStateSource later rebuilds the preset by
                // matching this id against the preset list.
                preferenceDelegate.setValue(
                    null,
                    TuningStateSource.idPrefProperties[0],
                    tuningPreset
                        .id
                );
                // Unit tells the caller the write completed with no value.
                return unit;
            }
        }
    }
}
