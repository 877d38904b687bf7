/*
 * Animation listener that runs its callback when the animation starts and again on each repeat;
 * the end event only checks its argument.
 */
package app.tuning2;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PulseAnimationListener implements Animation.AnimationListener {
    public final Function0 callback;

    public PulseAnimationListener(NoteClickTask noteClickTask) {
        this.callback = noteClickTask;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.callback.invoke();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Delegating makes start and repeat behave the same, so a repeating pulse fires the
        // callback once per cycle.
        onAnimationRepeat(animation);
    }
}
