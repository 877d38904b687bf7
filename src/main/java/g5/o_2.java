// Stands for kotlin.jvm.internal.Intrinsics (l, k, d, S) and kotlin.math.MathKt.roundToInt (O).
package g5;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class o_2 {
    public static void l(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void k(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static boolean d(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void S(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    public static int O(float value) { return MathKt.roundToInt(value); }
}
