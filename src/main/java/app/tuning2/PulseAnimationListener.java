package app.tuning2;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class PulseAnimationListener implements Animation.AnimationListener {
    public final Function0 callback;

    public PulseAnimationListener(NoteClickTask noteClickTask) {
        this.callback = noteClickTask;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        g5.o_2.l(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        g5.o_2.l(animation, "animation");
        this.callback.invoke();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        g5.o_2.l(animation, "animation");
        onAnimationRepeat(animation);
    }
}
