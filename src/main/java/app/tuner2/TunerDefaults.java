/*
 * Zero-argument suppliers of default values for the tuner preferences, one shared instance per
 * setting. invoke chooses a result by ordinal: a Boolean for the two switch settings and an
 * Integer from defaultInt for the rest.
 */
package app.tuner2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TunerDefaults extends Lambda<Object> implements Function0<Object> {

    /**
     * Default false.
     */
    public static final TunerDefaults autoTuningEnabled = new TunerDefaults(0);
    /**
     * Default 0.
     */
    public static final TunerDefaults currentTuningId = new TunerDefaults(1);
    /**
     * Default true.
     */
    public static final TunerDefaults keepScreenOn = new TunerDefaults(2);
    /**
     * These three ordinals 3, 4 and 5 all default to 4.
     */
    public static final TunerDefaults noteRepeatInterval = new TunerDefaults(3);
    public static final TunerDefaults pitchDetectsPerSec = new TunerDefaults(4);
    public static final TunerDefaults pitchFrameSize = new TunerDefaults(5);

    public final int ordinal;

    public TunerDefaults(int ordinal) {
        super(0);
        this.ordinal = ordinal;
    }

    // Default for the integer preferences: 0 for the current tuning id, 4 otherwise
    public final Integer defaultInt() {
        Integer integer = 4;
        switch (this.ordinal) {
            case 1:
                return 0;
            default:
                return integer;
        }
    }

    @Override
    public final Object invoke() {
        int ordinal = this.ordinal;
        switch (ordinal) {
            case 0: {
                Boolean value;
                // Here the ordinal is 0, so the inner switch always yields false.
                switch (ordinal) {
                    case 0:
                        value = Boolean.FALSE;
                        break;
                    default:
                        value = Boolean.TRUE;
                        break;
                }
                return value;
            }
            case 1:
                return defaultInt();
            case 2: {
                Boolean value;
                // Here the ordinal is 2, so the inner switch falls to its default and yields true.
                switch (ordinal) {
                    case 0:
                        value = Boolean.FALSE;
                        break;
                    default:
                        value = Boolean.TRUE;
                        break;
                }
                return value;
            }
            case 3:
                return defaultInt();
            case 4:
                return defaultInt();
            // Ordinal 5 and any unlisted ordinal also return 4.
            default:
                return defaultInt();
        }
    }
}
