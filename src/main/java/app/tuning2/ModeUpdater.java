package app.tuning2;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.databinding.NoteBinding;
import app.databinding.TuningBinding;

/**
 * Coroutine step that redraws the screen for a mode: the auto button, each note's tuning indicator
 * and the playing note's pulse.
 */
public final class ModeUpdater extends l7.i_2 implements q7.p_2 {
    public Object mode;
    public final TuningController controller;

    public ModeUpdater(j7.e_2 continuation, TuningController tuningController) {
        super(2, continuation);
        this.controller = tuningController;
    }

    @Override
    public final j7.e_2 l(Object value, j7.e_2 continuation) {
        ModeUpdater modeUpdater = new ModeUpdater(continuation, this.controller);
        modeUpdater.mode = value;
        return modeUpdater;
    }

    @Override
    public final Object n(Object value, Object continuation) {
        ModeUpdater modeUpdater = (ModeUpdater) l(value, (j7.e_2) continuation);
        g7.h_2 unit = g7.h_2.a;
        modeUpdater.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object value) {
        AutoMode autoMode;
        ManualMode manualMode;
        k7.a_2 suspended = k7.a_2.COROUTINE_SUSPENDED;
        m2.a_2.E(value);
        TuningMode tuningMode = (TuningMode) this.mode;
        TuningController tuningController = this.controller;
        tuningController.getClass();
        g5.o_2.l(tuningMode, "mode");
        boolean isAuto = tuningMode instanceof AutoMode;
        TuningBinding tuningBinding = tuningController.binding;
        tuningBinding.autoButton.setActivated(isAuto);
        View view = tuningBinding.autoIndicator;
        if (isAuto) {
            // The shared pulse starts only if none is attached, so repeated auto-mode emissions
            // don't restart it.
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
        TuneData tuneData = autoMode != null ? autoMode.tuneData : null;
        List list = tuningController.noteViews;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) list.get(i);
            // Only the note that auto mode reports gets an offset. Every other note, and every
            // note outside auto mode, gets null.
            Float diff = (tuneData != null && i == tuneData.index) ? Float.valueOf(tuneData.diff) : null;
            NoteTintAnimator noteTintAnimator = noteViewHolder.noteAnimator;
            v0.j_2 springAnimation = noteTintAnimator.animation;
            boolean selected = true;
            if (diff == null) {
                noteTintAnimator.lastFraction = null;
                springAnimation.getClass();
                // Cancelling is allowed only on the main thread and throws elsewhere. Visibility 4
                // is View.INVISIBLE, so the images keep their layout space.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (springAnimation.e) {
                        springAnimation.a(true);
                    }
                    NoteBinding noteBinding = noteTintAnimator.binding;
                    View leftImg = noteBinding.noteLeftImg;
                    g5.o_2.k(leftImg, "noteLeftImg");
                    leftImg.setVisibility(4);
                    View rightImg = noteBinding.noteRightImg;
                    g5.o_2.k(rightImg, "noteRightImg");
                    rightImg.setVisibility(4);
                    noteBinding.noteIndicator.setSelected(false);
                } else {
                    throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                }
            } else {
                // On the first offset after a null, b is set to +1000, -1000 or 0 by the sign of
                // diff. c is set so that the start-up branch below keeps this b.
                if (noteTintAnimator.lastFraction == null) {
                    springAnimation.b = diff.floatValue() > 0.0f ? 1000.0f : diff.floatValue() < 0.0f ? -1000.0f : 0.0f;
                    springAnimation.c = true;
                }
                noteTintAnimator.lastFraction = diff;
                // Moves the spring towards the new offset, starting it if idle
                float targetPosition = diff.floatValue() * 1000.0f;
                // Example: diff 0.25 gives a target of 250. If e is set, only m changes. Otherwise
                // the final position is set and checked against f and g, and it throws outside
                // them.
                if (springAnimation.e) {
                    springAnimation.m = targetPosition;
                } else {
                    if (springAnimation.l == null) {
                        springAnimation.l = new v0.k_2(targetPosition);
                    }
                    v0.k_2 spring = springAnimation.l;
                    double finalPosition = (float) (spring.i = targetPosition);
                    if (finalPosition > springAnimation.f) {
                        throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
                    }
                    if (finalPosition < springAnimation.g) {
                        throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
                    }
                    // Example: i of 1 gives d = 0.75 and e = 0.75 × 62.5 = 46.875.
                    spring.e = (spring.d = Math.abs((double) (springAnimation.i * 0.75F))) * 62.5;
                    // Starting also requires the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new AndroidRuntimeException("Animations may only be started on the main thread");
                    }
                    boolean running = springAnimation.e;
                    if (!running && !running) {
                        springAnimation.e = true;
                        if (!springAnimation.c) {
                            springAnimation.b = springAnimation.d.b.u;
                        }
                        float startValue = springAnimation.b;
                        // The start value must lie between g and f inclusive, otherwise this
                        // throws.
                        if (startValue > springAnimation.f || startValue < springAnimation.g) {
                            throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                        }
                        // There is one handler per thread. Adding to an empty callback list
                        // triggers d.m(), and contains() keeps an animation from being registered
                        // twice.
                        ThreadLocal handlerHolder = v0.d_2.g;
                        if (handlerHolder.get() == null) {
                            handlerHolder.set(new v0.d_2());
                        }
                        v0.d_2 handler = (v0.d_2) handlerHolder.get();
                        ArrayList callbacks = handler.b;
                        if (callbacks.size() == 0) {
                            if (handler.d == null) {
                                handler.d = new v0.c_2(handler.c);
                            }
                            handler.d.m();
                        }
                        if (!callbacks.contains(springAnimation)) {
                            callbacks.add(springAnimation);
                        }
                    }
                }
            }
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
        // Every note's playback state is cleared first, so at most the played note keeps a pulse.
        // playData.index must lie within noteViews, or get throws.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((NoteViewHolder) it.next()).updateState(null);
        }
        if (playData != null) {
            ((NoteViewHolder) list.get(playData.index)).updateState(playData.repeatIntervalSec);
        }
        return g7.h_2.a;
    }
}
