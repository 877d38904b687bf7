/*
 * Builds the sorted rows for the tuning sheet from the latest values of the combined flow: a
 * boolean that, when true, leaves every preset unlocked, and the selected preset. invoke copies
 * the loader with those two values and runs the body at once, so one emission's values never land
 * on the instance held by combine. For each saved preset it derives a lock flag, a selected flag
 * and a rating, then sorts by FreeFirstComparator, then by rating and then by name.
 */
package app.tuning2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.compare.FreeFirstComparator;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.di.ActivityComponent;
import app.di.ActivityComponentImpl;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.tuner2.TunerSettings;
import app.tuner2.TuningKey;
import app.tuner2.TuningPreset;
import app.tuning.TuningNotes;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty;

public final class TuningListLoader extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * When true, the lock check is skipped and every preset is unlocked.
     */
    public boolean isAutoMode;
    public final SelectTuningDialog dialog;
    /**
     * Preset selected at this emission; each listed preset is compared with it by id.
     */
    public TuningPreset tuning;

    public TuningListLoader(SelectTuningDialog dialog, Continuation completion) {
        super(3, completion);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object mode, Object selected, Object completion) {
        boolean autoMode = (Boolean) mode;
        TuningPreset preset = (TuningPreset) selected;
        TuningListLoader cont = new TuningListLoader(this.dialog, (Continuation) completion);
        cont.isAutoMode = autoMode;
        cont.tuning = preset;
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean autoMode = this.isAutoMode;
        TuningPreset selectedPreset = this.tuning;
        KProperty[] mProps = SelectTuningDialog.properties;
        SelectTuningDialog dialog = this.dialog;
        dialog.getClass();
        // Presets are read from the tuner settings at the time the body runs, not from the flow,
        // so a change to that list only shows on the next emission.
        Iterable tunings = (Iterable) (List) ((TunerSettings) ((ActivityComponentImpl) ActivityComponent
                .lookup.componentOf(dialog)).getTunerRepository())
                .presets.getValue();
        // Sized to the preset count when the presets form a collection, otherwise to 10.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(tunings, 10));
        Iterator iterator = tunings.iterator();
        while (iterator.hasNext()) {
            TuningPreset tuning = (TuningPreset) iterator.next();
            boolean lock;
            // A preset is locked when the key found at its id in TuningKey.MASK is in
            // TuningNotes.NOTES, so the id must be a valid index into MASK.
            if (!autoMode) {
                dialog.getTuningScope().getClass();
                Intrinsics.checkNotNullParameter(tuning, "tuning");
                Iterable notes = (Iterable) TuningNotes.NOTES;
                List keys = TuningKey.MASK;
                lock = CollectionsKt.contains(notes, keys.get(tuning.id));
            } else {
                lock = false;
            }

            // selectedPreset is dereferenced here, so the selected preset must not be null.
            boolean selected = tuning.id == selectedPreset.id;

            // rating of the preset from the dialog's weighted list, 0 when not listed
            Iterator pairs = ((Iterable) dialog.tunings).iterator();
            Pair match = null;
            while (pairs.hasNext()) {
                Pair candidate = (Pair) pairs.next();
                // The key's ordinal must equal the preset id and the first match wins; for
                // example, a preset whose id is STANDARD's ordinal gets 10, and an unlisted one
                // gets 0.
                if (((TuningKey) candidate.getFirst()).ordinal() == tuning.id) {
                    match = candidate;
                    break;
                }
            }
            Integer weight = match != null ? (Integer) match.getSecond() : null;
            int rating = weight != null ? weight : 0;
            items.add(new TuningItem(tuning, selected, lock, rating));
        }
        // Ties under kind 4 are broken by rating, highest first, then by name, ascending. Within
        // one base group, STANDARD (10) comes before DROP_D (3), and DROP_A and OPEN_C, both rated
        // 3, fall back to name order.
        FreeFirstComparator baseComparator = new FreeFirstComparator(4);
        TuneComparator byRating = new TuneComparator(baseComparator, 1);
        // sortedWith returns a new list and leaves items as built; this sorted list is the value
        // the combined flow emits.
        return CollectionsKt.sortedWith(items, new TuneComparator(byRating, 0));
    }
}
