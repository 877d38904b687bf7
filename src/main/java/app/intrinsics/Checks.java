// Stands for kotlin.jvm.internal.Intrinsics (with MathKt.roundToInt, which one caller names here).
package app.intrinsics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class Checks {
    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static int roundToInt(float value) { return MathKt.roundToInt(value); }
}
