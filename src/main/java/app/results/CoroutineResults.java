// Stands for kotlin.ResultKt (throwOnFailure) and kotlin.collections.CollectionsKt (listOf).
package app.results;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class CoroutineResults {
    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }
    public static void rethrowFailure(Object result) { ResultKt.throwOnFailure(result); }
    public static List listOf(Object[] elements) { return CollectionsKt.listOf(elements); }
}
