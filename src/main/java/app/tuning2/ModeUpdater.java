/*
 * Applies one TuningMode to the tuning screen: create copies the value into a fresh instance, and
 * invoke runs invokeSuspend on it at once. In AutoMode the body lights the auto button and pulses
 * its indicator. It moves a spring tint on the note named by AutoMode's tuneData and resets every
 * other note. In ManualMode it stops every note's pulse, then starts the pulse of the note named
 * by playData. The cancel path throws unless it runs on the main looper.
 */
package app.tuning2;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.databinding.NoteBinding;
import app.databinding.TuningBinding;
import androidx.dynamicanimation.animation.SpringAnimation;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ModeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create; invokeSuspend casts it to TuningMode, so any other value type throws
     * ClassCastException.
     */
    public Object mode;
    public final TuningController controller;

    public ModeUpdater(Continuation continuation, TuningController tuningController) {
        super(2, continuation);
        this.controller = tuningController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ModeUpdater modeUpdater = new ModeUpdater(continuation, this.controller);
        modeUpdater.mode = value;
        return modeUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ModeUpdater modeUpdater = (ModeUpdater) create(value, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        modeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        AutoMode autoMode;
        ManualMode manualMode;
        ResultKt.throwOnFailure(value);
        TuningMode tuningMode = (TuningMode) this.mode;
        TuningController tuningController = this.controller;
        tuningController.getClass();
        Intrinsics.checkNotNullParameter(tuningMode, "mode");
        boolean isAuto = tuningMode instanceof AutoMode;
        TuningBinding tuningBinding = tuningController.binding;
        tuningBinding.autoButton.setActivated(isAuto);
        View view = tuningBinding.autoIndicator;
        if (isAuto) {
            // Starts the pulse only when no animation is attached, so a repeated AutoMode value
            // does not restart it.
            if (view.getAnimation() == null) {
                view.startAnimation(tuningController.pulseAnimation);
            }
        } else {
            view.clearAnimation();
        }
        if (isAuto) {
            autoMode = (AutoMode) tuningMode;
        } else {
            autoMode = null;
        }
        // tuneData is null unless the mode is AutoMode carrying data, and in that case every note
        // is reset below.
        TuneData tuneData = autoMode != null ? autoMode.tuneData : null;
        List list = tuningController.noteViews;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) list.get(i);
            // Only the note at tuneData.index gets an offset. Example: index 2 with diff 0.1 sets
            // note 2's spring target to 100 and selects its bar, while every other note loses its
            // tint images and bar selection.
            Float diff = (tuneData != null && i == tuneData.index) ? Float.valueOf(tuneData.diff) : null;
            NoteTintAnimator noteTintAnimator = noteViewHolder.noteAnimator;
            SpringAnimation springAnimation = noteTintAnimator.animation;
            boolean selected = true;
            if (diff == null) {
                noteTintAnimator.lastFraction = null;
                springAnimation.getClass();
                // Cancelling is allowed only on the main thread and throws elsewhere. INVISIBLE
                // keeps the images' layout space.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (springAnimation.isRunning()) {
                        springAnimation.cancel();
                    }
                    NoteBinding noteBinding = noteTintAnimator.binding;
                    View leftImg = noteBinding.noteLeftImg;
                    Intrinsics.checkNotNullExpressionValue(leftImg, "noteLeftImg");
                    leftImg.setVisibility(View.INVISIBLE);
                    View rightImg = noteBinding.noteRightImg;
                    Intrinsics.checkNotNullExpressionValue(rightImg, "noteRightImg");
                    rightImg.setVisibility(View.INVISIBLE);
                    noteBinding.noteIndicator.setSelected(false);
                } else {
                    throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                }
            } else {
                // On the first offset after a null, the start value is +1000, -1000 or 0 by the
                // sign of diff, so the spring comes in from that side.
                if (noteTintAnimator.lastFraction == null) {
                    springAnimation.setStartValue(diff.floatValue() > 0.0f ? 1000.0f : diff.floatValue() < 0.0f ? -1000.0f : 0.0f);
                }
                noteTintAnimator.lastFraction = diff;
                // Moves the spring towards the new offset, starting it if idle
                float targetPosition = diff.floatValue() * 1000.0f;
                // Example: diff 0.25 gives a target of 250. A running spring just retargets;
                // an idle one starts. Animations may only be started on the main thread.
                springAnimation.animateToFinalPosition(targetPosition);
            }
            // A note's bar is selected exactly when it received an offset in this pass.
            if (diff == null) {
                selected = false;
            }
            noteViewHolder.views.noteBar.setSelected(selected);
        }
        if (tuningMode instanceof ManualMode) {
            manualMode = (ManualMode) tuningMode;
        } else {
            manualMode = null;
        }
        PlayData playData = manualMode != null ? manualMode.playData : null;
        // Every note's pulse is cleared first, so at most one note pulses after this pass.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((NoteViewHolder) it.next()).updateState(null);
        }
        // playData.index must be below the number of note views, or list.get throws
        // IndexOutOfBoundsException; NoteViewHolder.updateState decides what the interval does.
        if (playData != null) {
            ((NoteViewHolder) list.get(playData.index)).updateState(playData.repeatIntervalSec);
        }
        return Unit.INSTANCE;
    }
}
