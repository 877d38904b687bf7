package app.tuning2;

import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import app.tuner2.TuningPreset;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that writes a preset's name and note labels into the tuning screen.
 */
public final class TuningTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TuningController controller;

    public TuningTextUpdater(Continuation continuation, TuningController tuningController) {
        super(2, continuation);
        this.controller = tuningController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TuningTextUpdater tuningTextUpdater = new TuningTextUpdater(continuation, this.controller);
        tuningTextUpdater.result = value;
        return tuningTextUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Builds a fresh instance bound to the emitted value and runs it at once.
        TuningTextUpdater tuningTextUpdater = (TuningTextUpdater) create(value, (Continuation) continuation);
        Object unit = g7.h_2.a;
        tuningTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        TuningPreset tuningPreset = (TuningPreset) this.result;
        TuningController tuningController = this.controller;
        tuningController.getClass();
        g5.o_2.l(tuningPreset, "tuning");
        tuningController.binding.tuningName.setText(tuningPreset.name);
        List list = tuningPreset.notes;
        int size = list.size();
        // noteViews is indexed by note position, so a preset with more notes than views throws
        // IndexOutOfBoundsException. Views beyond the preset's notes keep their old text.
        for (int i = 0; i < size; i++) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) tuningController.noteViews.get(i);
            String str = (String) list.get(i);
            noteViewHolder.getClass();
            g5.o_2.l(str, "note");
            TextView textView = noteViewHolder.views.noteText;
            // Drops the trailing octave digit from the note name
            String substring = str.substring(0, str.length() - 1);
            g5.o_2.k(substring, "substring(...)");
            Locale locale = Locale.getDefault();
            g5.o_2.k(locale, "getDefault(...)");
            // Example: "a4" becomes "a", then "A". An empty note name already fails at substring,
            // because the end index would be -1.
            String upperCase = substring.toUpperCase(locale);
            g5.o_2.k(upperCase, "toUpperCase(...)");
            textView.setText(upperCase);
        }
        return g7.h_2.a;
    }
}
