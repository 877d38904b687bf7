/*
 * Shows one TuningPreset on the tuning screen: create copies the preset into a fresh instance, and
 * invoke runs invokeSuspend at once. The body sets the tuning name. It then writes each note's
 * name, uppercased and without its octave digit, into the note view at the same position.
 */
package app.tuning2;

import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import app.tuner2.TuningPreset;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TuningTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and cast to TuningPreset in invokeSuspend.
     */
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
        TuningTextUpdater tuningTextUpdater = (TuningTextUpdater) create(value, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        tuningTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        TuningPreset tuningPreset = (TuningPreset) this.result;
        TuningController tuningController = this.controller;
        tuningController.getClass();
        Intrinsics.checkNotNullParameter(tuningPreset, "tuning");
        tuningController.binding.tuningName.setText(tuningPreset.name);
        List list = tuningPreset.notes;
        int size = list.size();
        // Note views beyond the preset's note count keep their old text; a preset with more notes
        // than views throws IndexOutOfBoundsException at noteViews.get.
        for (int i = 0; i < size; i++) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) tuningController.noteViews.get(i);
            String note = (String) list.get(i);
            noteViewHolder.getClass();
            Intrinsics.checkNotNullParameter(note, "note");
            TextView textView = noteViewHolder.views.noteText;
            // Drops the trailing octave digit from the note name
            String name = note.substring(0, note.length() - 1);
            Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            // Uses the default locale's case rules, so the result can differ between device
            // locales.
            String upperCase = name.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            textView.setText(upperCase);
        }
        return Unit.INSTANCE;
    }
}
