/*
 * A no-argument check that returns true when the payload preset's masked id is not in
 * TuningNotes.NOTES. invoke always runs the same check, whatever kind is given.
 */
package app.actions;

import app.tuner2.TuningKey;
import app.tuner2.TuningPreset;
import app.tuning.TuningNotes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A check run for a dialog. Kind 2: whether the payload tuning is free (its key is not one of
 * the premium TuningNotes).
 */
public final class DialogAction extends Lambda<Object> implements Function0<Object> {
    public final Object receiver;
    public final int kind;
    public final Object payload;

    public DialogAction(Object receiver, int kind, Object payload) {
        super(0);
        this.receiver = receiver;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        TuningPreset tuning = (TuningPreset) payload;
        // The preset id goes through TuningKey.MASK before the lookup. A payload that is not a
        // TuningPreset fails the cast above.
        return !TuningNotes.NOTES.contains(TuningKey.MASK.get(tuning.id));
    }
}
