/*
 * A one-shot runnable that scans items for the first selected TuningItem and scrolls the
 * RecyclerView to its position. If no item is selected, it does nothing.
 */
package app.tasks;

import java.util.List;

import app.databinding.SelectTuningBinding;
import app.tuning2.TuningItem;

/**
 * Scrolls the tuning list to its selected item, if there is one.
 */
public final class PostRunnable implements Runnable {
    public final List items;
    public final SelectTuningBinding binding;
    public final int kind;

    public PostRunnable(List items, SelectTuningBinding binding, int kind) {
        this.items = items;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (int i = 0; i < items.size(); i++) {
            // Every element is cast to TuningItem, so the list must hold only TuningItems.
            if (((TuningItem) items.get(i)).selected) {
                binding.selectTuningRv.scrollToPosition(i);
                return;
            }
        }
    }
}
