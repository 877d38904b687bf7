/*
 * Maps an r_2 state to a q_2 event by enum ordinal, with three tables. Any ordinal outside a table
 * returns null.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class o_2 {
    /**
     * Ordinals 4, 3 and 2 map to ON_PAUSE, ON_STOP and ON_DESTROY; for example, ordinal 3 gives
     * ON_STOP, and ordinals 0 and 1 give null.
     */
    public static q_2 a(final r_2 state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            default: {
                return null;
            }
            case 4: {
                return q_2.ON_PAUSE;
            }
            case 3: {
                return q_2.ON_STOP;
            }
            case 2: {
                return q_2.ON_DESTROY;
            }
        }
    }

    /**
     * Ordinals 3, 2 and 1 map to ON_RESUME, ON_START and ON_CREATE, so each result sits one
     * ordinal lower than in c.
     */
    public static q_2 b(final r_2 state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            default: {
                return null;
            }
            case 3: {
                return q_2.ON_RESUME;
            }
            case 2: {
                return q_2.ON_START;
            }
            case 1: {
                return q_2.ON_CREATE;
            }
        }
    }

    /**
     * Ordinals 4, 3 and 2 map to ON_RESUME, ON_START and ON_CREATE; for example, ordinal 4 gives
     * ON_RESUME here but ON_PAUSE in a.
     */
    public static q_2 c(final r_2 state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            default: {
                return null;
            }
            case 4: {
                return q_2.ON_RESUME;
            }
            case 3: {
                return q_2.ON_START;
            }
            case 2: {
                return q_2.ON_CREATE;
            }
        }
    }
}
