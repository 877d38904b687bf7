/*
 * A one-argument callback that writes a numeric value into one of three tuner settings on the
 * owner's settings object. Mode 0 writes noteRepeatInterval, mode 1 writes pitchFrameSize, and any
 * other mode writes pitchDetectsPerSec.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.tuner2.TunerSettings;
import kotlin.jvm.internal.Lambda;

public final class IntSettingSetter extends Lambda<Object> implements Function1<Object, Object> {

    public final int mode;

    public final PreferenceGroup owner;

    public IntSettingSetter(PreferenceGroup owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The mode decides the target here. The three branches of invoke are identical, so this is the
     * only place where the settings differ.
     */
    public final void applyValue(int value) {
        switch (mode) {
            case 0:
                ((TunerSettings) PreferenceGroup.settingsOf(owner)).noteRepeatInterval.setValue(value );
                return;
            case 1:
                ((TunerSettings) PreferenceGroup.settingsOf(owner)).pitchFrameSize.setValue(value );
                return;
            default:
                ((TunerSettings) PreferenceGroup.settingsOf(owner)).pitchDetectsPerSec.setValue(value );
        }
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                // The argument must be a Number, or the cast throws. intValue truncates, so 2.7 is
                // stored as 2.
                int newValue = ((Number) value).intValue();
                applyValue(newValue);
                return Unit.INSTANCE;
            }
            case 1: {
                int newValue = ((Number) value).intValue();
                applyValue(newValue);
                return Unit.INSTANCE;
            }
            default: {
                int newValue = ((Number) value).intValue();
                applyValue(newValue);
                return Unit.INSTANCE;
            }
        }
    }

}
