// Stands for kotlin.ResultKt (throwOnFailure).
package results;

import kotlin.ResultKt;

public final class CoroutineResults {
    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }
}
