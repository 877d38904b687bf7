/*
 * Gives DiffUtil the list sizes and forwards each pair of positions to the ItemCallback, reading
 * the items by index from the stored lists.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback between an old and a new list, comparing items through an ItemCallback. A
 * null old list (nothing shown yet) is empty.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final ItemCallback callback;

    public ItemDiffCallback(List oldList, List newList, ItemCallback callback) {
        this.oldList = oldList;
        this.newList = newList;
        this.callback = callback;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty. For example, a null old list and a new list of 3 items
        // makes DiffUtil report 3 insertions.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // DiffUtil only asks for positions below the reported sizes, so a null list is never
        // indexed.
        return callback.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return callback.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        return callback.getChangePayload(oldList.get(oldPosition), newList.get(newPosition));
    }
}
