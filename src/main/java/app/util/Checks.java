// Stands for kotlin.jvm.internal.Intrinsics (with ComparisonsKt and LazyKt members that the callers name).
package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpression(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
    public static void throwUninitializedPropertyAccessException(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    public static int compareValues(Comparable first, Comparable second) { return ComparisonsKt.compareValues(first, second); }
    public static Lazy lazy(Function0 initializer) { return LazyKt.lazy(initializer); }
    public static Lazy lazyValue(Function0 initializer) { return LazyKt.lazy(initializer); }
}
