/*
 * Exposes TuningMode's constants as an EnumEntries list built once at class load.
 */
package app.tuner2;

import enums.EnumEntries;

import util.EnumUtils;

public abstract class TuningModes {
    public static final EnumEntries entries = EnumUtils.enumEntries(TuningMode.values());
}
