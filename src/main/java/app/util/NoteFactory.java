/*
 * Builds one NoteViewHolder per note view by binding the view and passing the holder two
 * NoteClickTask callbacks. The two callbacks share the controller and the index and differ only in
 * kind.
 */
package app.util;

import android.view.View;

import app.databinding.NoteBinding;
import app.tuning2.NoteClickTask;
import app.tuning2.NoteViewHolder;
import app.tuning2.TuningController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * (index, child of the notes layout) -> the NoteViewHolder of that string. A tap runs
 * NoteClickTask kind 0, each pulse runs kind 1 (play the note).
 */
public final class NoteFactory extends Lambda implements Function2 {
    public final TuningController controller;

    public NoteFactory(int arity, TuningController controller) {
        super(2);
        this.controller = controller;
    }

    @Override
    public Object invoke(Object index, Object view) {
        // Any Number is accepted as the index and narrowed with intValue, so a Long 7 gives 7; the
        // view must be one that NoteBinding.bind can bind.
        int i = ((Number) index).intValue();
        return new NoteViewHolder(NoteBinding.bind((View) view), i, new NoteClickTask(controller, i, 0),
                new NoteClickTask(controller, i, 1));
    }
}
