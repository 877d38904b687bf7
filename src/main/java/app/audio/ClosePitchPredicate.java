/*
 * One-argument function that tests whether a number lies strictly within 10 of a fixed target and
 * returns the answer as a Boolean.
 */
package app.audio;

public final class ClosePitchPredicate extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final double target;

    public ClosePitchPredicate(double target) {
        super(1);
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The test is strict: with target 440, the value 450 gives false and 449.5 gives true.
        return Boolean.valueOf(Math.abs(((Number) obj).floatValue() - this.target) < 10.0d);
    }
}
