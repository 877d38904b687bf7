/*
 * Lazily builds the two persisted tuner state flows for TunerSettings. Ordinal 0 makes the auto
 * tuning flag flow and ordinal 1 the current tuning preset flow; each reads its preference once
 * for the initial value and is wrapped with a PreferenceWriter that saves later values. The static
 * property references are shared with PreferenceWriter so reads and writes go through the same
 * delegate property. The permission helper and preset list come from the TunerSettings passed in.
 */
package app.tuner2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import app.tuning.PermissionsHelper;
import app.ui.MutableFlowWrapper;
import app.ui.PreferenceDelegate;
import app.ui.PreferenceDelegatesKt;
import app.ui.PropertyDelegates;

import java.util.Arrays;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.reflect.KProperty;

public final class TuningStateSource extends Lambda<Object> implements Function0<Object> {
    /**
     * Property reference used to get and set the auto tuning flag delegate.
     */
    public static final KProperty[] prefProperties;
    /**
     * Property reference used to get and set the current tuning id delegate.
     */
    public static final KProperty[] idPrefProperties;
    public final int ordinal;
    public final SharedPreferences prefs;
    public final TunerSettings tuner;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new MutablePropertyReference0Impl(TunerSettings.class, "pref", "<v#1>", 0);
        prefProperties = properties;
        KProperty[] idProperties = new KProperty[1];
        idProperties[0] = new MutablePropertyReference0Impl(TunerSettings.class, "idPref", "<v#0>", 0);
        idPrefProperties = idProperties;
    }

    public TuningStateSource(SharedPreferences sharedPreferences, TunerSettings tunerSettings, int ordinal) {
        super(0);
        this.ordinal = ordinal;
        this.prefs = sharedPreferences;
        this.tuner = tunerSettings;
    }

    public final MutableFlowWrapper createState() {
        SharedPreferences sharedPreferences = this.prefs;
        int ordinal = this.ordinal;
        TunerSettings tunerSettings = this.tuner;
        switch (ordinal) {
            case 0: {
                // The default from TunerDefaults.autoTuningEnabled is false.
                PreferenceDelegate autoPref = PreferenceDelegatesKt.preferenceWithProvider(sharedPreferences, "tuner.auto_tuning_enabled", TunerDefaults.autoTuningEnabled);

                PermissionsHelper permissionsHelper = tunerSettings.permissions;
                permissionsHelper.getClass();
                Collection collection = Arrays.asList(new String[] {"android.permission.RECORD_AUDIO"});
                boolean granted = permissionsHelper.checker.hasAll(collection);
                KProperty[] properties = prefProperties;

                // Auto tuning cannot stay enabled without the audio permission
                if (!granted) {
                    // Written before the initial read, so the flow starts from the corrected
                    // value.
                    autoPref.setValue(null, properties[0], Boolean.FALSE);
                }

                return PropertyDelegates.mapWith(
                    StateFlowKt.MutableStateFlow(((Boolean) autoPref.getValue(null, properties[0])).booleanValue()),
                    new PreferenceWriter(autoPref, 0)
                );
            }
            default: {
                // The stored id defaults to 0 through TunerDefaults.currentTuningId.
                PreferenceDelegate idPref = PreferenceDelegatesKt.preferenceWithDefault(sharedPreferences, "tuner.current_tuning_id", TunerDefaults.currentTuningId, 2);

                // The stored id is matched against the built-in presets, and the first
                // match becomes the flow's initial value.
                for (Object element : (List) tunerSettings.presets.getValue()) {
                    // The stored id is read again on each comparison; with nothing stored, 0 is
                    // compared.
                    if (((TuningPreset) element).id == ((Number) idPref.getValue(null, idPrefProperties[0])).intValue()) {
                        return PropertyDelegates.mapWith(
                            StateFlowKt.MutableStateFlow(element),
                            new PreferenceWriter(idPref, 1)
                        );
                    }
                }
                // Reached when no preset has the stored id, for example when nothing is stored and
                // no preset has id 0.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }

    @Override
    public final Object invoke() {
        // Both branches call createState, which does the actual ordinal dispatch.
        return switch (this.ordinal) {
            case 0 -> createState();
            default -> createState();
        };
    }
}
