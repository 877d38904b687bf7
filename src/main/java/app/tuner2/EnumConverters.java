/*
 * Single-argument converters that pick their behaviour from an ordinal. Ordinal 0 maps a stored
 * integer to a PitchAlgorithm constant, ordinal 1 maps an enum back to its ordinal, and other
 * ordinals return a fixed default algorithm.
 */
package app.tuner2;

import app.audio.PitchConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EnumConverters extends Lambda<Object> implements Function1<Object, Object> {

    public static final EnumConverters intToEnum = new EnumConverters(0);
    public static final EnumConverters enumToOrdinal = new EnumConverters(1);
    public final int ordinal;

    public EnumConverters(int ordinal) {
        super(1);
        this.ordinal = ordinal;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.ordinal) {
            case 0: {
                // Example: 1 selects PitchAlgorithm.values()[1]; an index outside the constant
                // count throws ArrayIndexOutOfBoundsException.
                int intValue = ((Number) obj).intValue();
                return PitchAlgorithm.values()[intValue];
            }
            case 1: {
                Enum value = (Enum) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                // Boxed ordinal, so case 0 turns this value back into the same constant.
                return value.ordinal();
            }
            // Any other ordinal ignores the string and yields PitchConfig.defaultAlgorithm.
            default:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return PitchConfig.defaultAlgorithm;
        }
    }
}
