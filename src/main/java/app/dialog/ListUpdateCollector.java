/*
 * A coroutine body that takes each emitted list and submits it to the adapter's ListDiffer.
 * Same-instance submissions are ignored. Transitions to or from null are reported to the update
 * callback at once. Two non-null lists are diffed as a DiffTask on the differ's configured
 * executor.
 */
package app.dialog;

import app.diff.DiffTask;
import app.diff.ListDiffer;
import app.diff.UpdateCallback;
import kotlin.jvm.functions.Function2;
import app.list.DiffAdapter;
import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.ResultKt;

public final class ListUpdateCollector extends l7.i_2 implements Function2<Object, Object, Object> {

    public Object value;

    public final DiffAdapter state;

    public ListUpdateCollector(j7.e_2 completion, DiffAdapter state) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final j7.e_2 l(Object value, j7.e_2 completion) {
        // A fresh collector is made per emitted value, so concurrent emissions never share the
        // value field.
        ListUpdateCollector collector = new ListUpdateCollector(completion, state);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ListUpdateCollector collector = (ListUpdateCollector) l(o, (j7.e_2) o1);
        collector.q(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object q(Object o) {
        k7.a_2 suspended = k7.a_2.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(o);

        List list = (List) value;
        ListDiffer differ = (ListDiffer) state.differ;
        // The generation is bumped on every submission, even an ignored same-instance one. The new
        // number travels with the DiffTask together with both lists.
        int runGeneration = ++differ.generation;
        List listOld = differ.list;
        // Only reference identity is compared. Submitting the same mutated list object does
        // nothing, while an equal but distinct list still goes through the diff.
        if (list != listOld) {
            UpdateCallback receiver = differ.callback;
            if (list == null) {
                // The old list is non-null here, since equal references were filtered above. With
                // 3 old items, removed(0, 3) is reported.
                int countRemoved = listOld.size();
                differ.list = null;
                differ.readOnlyList = Collections.emptyList();
                receiver.removed(0, countRemoved);
                differ.notifyListChanged(null);
            } else if (listOld == null) {
                differ.list = list;
                // unmodifiableList is a view, not a copy, so later changes to the caller's list
                // show through the read-only list.
                differ.readOnlyList = Collections.unmodifiableList(list);
                receiver.inserted(0, list.size());
                differ.notifyListChanged(null);
            } else {
                // Both lists are non-null here. Computing the diff is handed to the executor, and
                // the differ's fields are not replaced in this method.
                final List rNewList = list;
                ((Executor) differ.config.executor)
                        .execute(
                                new DiffTask(
                                        differ,
                                        listOld,
                                        rNewList,
                                        runGeneration
                                )
                        );
            }
        }

        return Unit.INSTANCE;
    }

}
