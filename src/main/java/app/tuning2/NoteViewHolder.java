/*
 * Wraps the views of one note. On construction it loads a pulse animation whose start and repeats
 * run onPulse, makes the note button run onClick, and scales the bar height by the note's
 * position. updateState later starts or stops that pulse on notePulse.
 */
package app.tuning2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.animation.PulseFactor;
import app.animation.PulseInterpolator;
import app.databinding.NoteBinding;
import ru.ee.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class NoteViewHolder {
    public final Animation pulseAnimation;
    public final NoteTintAnimator noteAnimator;
    public final NoteBinding views;

    public NoteViewHolder(NoteBinding noteBinding, int index, NoteClickTask onClick, NoteClickTask onPulse) {
        this.views = noteBinding;
        Context context = noteBinding.root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Animation pulse = AnimationUtils.loadAnimation(context, R.anim.note_pulse_scale_up);
        pulse.setAnimationListener(new PulseAnimationListener(onPulse));
        this.pulseAnimation = pulse;
        this.noteAnimator = new NoteTintAnimator(noteBinding);
        ActionClickListener actionClickListener = new ActionClickListener(0, onClick);
        noteBinding.noteButton.setOnClickListener(actionClickListener);
        // Each following note gets a shorter bar
        ViewGroup.LayoutParams layoutParams = noteBinding.noteBar.getLayoutParams();
        // Example: index 0 keeps the full laid-out height, index 3 keeps half of it, and index 6
        // gets none; the int cast truncates.
        layoutParams.height = (int) ((1 - (index / 6.0f)) * layoutParams.height);
    }

    /**
     * null stops the pulse (ModeUpdater sets the bars). A value above 0 repeats forever with one cycle
     * per interval. A value of 0 or below plays a single 5-second run.
     */
    public final void updateState(Integer repeatIntervalSec) {
        NoteBinding noteBinding = this.views;
        if (repeatIntervalSec == null) {
            noteBinding.notePulse.clearAnimation();
            return;
        }
        View view = noteBinding.noteBar;
        // The bar is selected whenever a pulse starts; stopping the pulse does not unselect it.
        view.setSelected(true);
        Animation animation = this.pulseAnimation;
        // The same Animation object is reused, so reset rewinds it before the new settings apply.
        animation.reset();
        if (repeatIntervalSec.intValue() > 0) {
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(repeatIntervalSec.intValue() * 1000L);
            // Gives about one pulse per two seconds of interval: 4 gives 2, 5 rounds 2.5 up to 3,
            // and 1 rounds 0.5 up to 1.
            int pulses = MathKt.roundToInt(repeatIntervalSec.intValue() / 2.0f);
            if (pulses < 1) {
                pulses = 1;
            }
            animation.setInterpolator(new PulseInterpolator(new PulseFactor(pulses)));
        } else {
            animation.setRepeatCount(0);
            animation.setDuration(5000L);
            // A fixed factor of 2 is used here rather than one derived from the interval.
            animation.setInterpolator(new PulseInterpolator(new PulseFactor(2.0f)));
        }
        noteBinding.notePulse.startAnimation(animation);
    }
}
