/*
 * Holds one shared empty Outcome and a mutable static Outcome slot.
 */
package app.coroutines;

import common.Outcome;

public abstract class CoroutineSingletons {
    public static final Outcome emptyResult = new Outcome(null, null, null);
    public static Outcome cachedResult;
}
