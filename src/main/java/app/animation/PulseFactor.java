/*
 * An immutable pulse count that PulseInterpolator reads on every frame.
 */
package app.animation;

/**
 * How many pulses one run of an animation holds.
 */
public final class PulseFactor {
    public final float count;

    public PulseFactor(float count) {
        this.count = count;
    }
}
