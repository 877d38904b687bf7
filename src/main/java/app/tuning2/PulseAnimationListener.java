package app.tuning2;

import android.view.animation.Animation;

public final class PulseAnimationListener implements Animation.AnimationListener {
    public final q7.a_2 callback;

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
        this.callback.b();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        g5.o_2.l(animation, "animation");
        onAnimationRepeat(animation);
    }
}
