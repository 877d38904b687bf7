/*
 * Deferred note action built for one note index and one kind, and run through invoke. Both kinds
 * reach the tuner through the holder's fragment: kind 0 acts on the tuner's current mode, and any
 * other kind plays the note straight away.
 */
package app.tuning2;

import app.tuner2.TunerSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Deferred note action: kind 0 handles a tap on the note button, and any other kind only plays the
 * note. invoke() runs it and returns Unit.
 */
public final class NoteClickTask extends Lambda<Object> implements Function0<Object> {
    /**
     * Chooses the branch taken in dispatchAction; only 0 is handled differently.
     */
    public final int kind;
    public final int noteIndex;
    public final TuningController screen;

    public NoteClickTask(TuningController tuningController, int noteIndex, int kind) {
        super(0);
        this.kind = kind;
        this.screen = tuningController;
        this.noteIndex = noteIndex;
    }

    public final void dispatchAction() {
        int kind = this.kind;
        int noteIndex = this.noteIndex;
        TuningController tuningController = this.screen;
        switch (kind) {
            case 0:
                ScreenHolder screenHolder = tuningController.holder;
                TuningFragment fragment = screenHolder.fragment;
                TunerController tunerController = fragment.getTuningComponent().tuner;
                // AutoMode plays the note, ManualMode selects or deselects it, and any other mode
                // value is ignored.
                TuningMode tuningMode = (TuningMode) tunerController.modeState.getValue();
                if (tuningMode instanceof AutoMode) {
                    tunerController.playNote(noteIndex);
                    return;
                }
                if (tuningMode instanceof ManualMode) {
                    PlayData playData = ((ManualMode) tuningMode).playData;
                    // A second tap on the repeating note stops it
                    if (playData != null && playData.index == noteIndex && ((Number) ((TunerSettings) tunerController.repository).noteRepeatInterval.getValue()).intValue() != 0) {
                        tunerController.onNoteSelected(null, true);
                        return;
                    } else {
                        tunerController.onNoteSelected(Integer.valueOf(noteIndex), true);
                        return;
                    }
                }
                return;
            default:
                ScreenHolder screenHolder2 = tuningController.holder;
                TuningFragment fragment2 = screenHolder2.fragment;
                fragment2.getTuningComponent().tuner.playNote(noteIndex);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        // Both cases call dispatchAction, which branches on kind itself, and then Unit is
        // returned.
        switch (this.kind) {
            case 0:
                dispatchAction();
                return unit;
            default:
                dispatchAction();
                return unit;
        }
    }
}
