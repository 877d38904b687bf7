/*
 * Applies a newly loaded tuning list to the sheet's adapter. Each value goes through create into a
 * fresh job that holds it as pendingItems, and the body runs at once. DiffUtil compares the
 * adapter's current items with the new ones using the dialog's item callback, the adapter takes
 * the new list, and the computed changes are sent to it. For the first list only, it sets the
 * dialog's scrolled-to-selected flag and posts PostRunnable kind 22 to the list's root view.
 */
package app.tuning2;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.databinding.SelectTuningBinding;
import app.diff.ItemCallback;
import app.diff.ItemDiffCallback;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.DiffUtil;
import app.delegate.PropertyDelegate;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.PostRunnable;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty;

public final class UpdateTuningListJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SelectTuningBinding binding;
    public final SelectTuningDialog dialog;
    public Object pendingItems;

    public UpdateTuningListJob(Continuation completion,
                               SelectTuningDialog dialog, SelectTuningBinding binding) {
        super(2, completion);
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        UpdateTuningListJob job = new UpdateTuningListJob(cont, this.dialog, this.binding);
        job.pendingItems = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        UpdateTuningListJob job = (UpdateTuningListJob) this.create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Only Unit reaches the caller; the body's own result is dropped.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List items = (List) this.pendingItems;
        SelectTuningDialog dialog = this.dialog;
        List current = (List) dialog.adapter.getItems();
        ItemCallback callback = dialog.itemCallback;
        Intrinsics.checkNotNullParameter(callback, "itemCallback");
        // The diff is computed before the adapter changes, because it needs the old list from
        // getItems.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(current, items, callback));
        ListDelegationAdapter adapter = dialog.adapter;
        // setItems comes before dispatchUpdatesTo so that any rebinding caused by the
        // notifications reads the new list.
        adapter.setItems(items);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        KProperty[] props = SelectTuningDialog.properties;
        KProperty property = props[0];
        PropertyDelegate delegate = dialog.scrolledToSelectedDelegate;
        // scroll to the selected tuning only for the first list
        if (!(Boolean) delegate.getValue(dialog, property)) {
            // The flag is set before posting, so later lists skip this block even if the posted
            // work has not run yet.
            delegate.setValue(dialog, props[0], Boolean.TRUE);
            SelectTuningBinding binding = this.binding;
            // Posting runs the runnable later on the view's message queue rather than during this
            // update; it gets the new items and the binding.
            binding.root.post(new PostRunnable(items, binding, 22));
        }
        return Unit.INSTANCE;
    }
}
