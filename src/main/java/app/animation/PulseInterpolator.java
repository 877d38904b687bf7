/*
 * Produces repeated rectified sine pulses.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * Goes 0 -> 1 -> 0 as many times per run as the factor's count, so a scale animation swells and
 * settles that many times.
 */
public final class PulseInterpolator implements Interpolator {
    public final PulseFactor factor;

    public PulseInterpolator(PulseFactor factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // For example, with count 2, input 0.25 gives |sin(π/2)| = 1 and input 0.5 gives 0, so one
        // run has two peaks.
        return (float) Math.abs(Math.sin(Math.PI * factor.count * input));
    }
}
