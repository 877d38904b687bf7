/*
 * Adapts Kotlin function objects to DiffUtil: each override forwards both items to its function
 * and unboxes the result.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function2;

/**
 * DiffUtil item callback made of two functions: whether two items are the same item (usually
 * through a key), and whether their contents are the same. An optional third gives the payload.
 */
public final class ItemCallback extends DiffUtil.ItemCallback<Object> {
    public final Function2 sameItem;
    public final Function2 sameContents;
    public final Function2 payload;

    public ItemCallback(Function2 sameItem, Function2 sameContents, Function2 payload) {
        this.sameItem = sameItem;
        this.sameContents = sameContents;
        this.payload = payload;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The function must return a non-null Boolean; anything else fails the cast or the
        // unboxing.
        return (Boolean) sameItem.invoke(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return (Boolean) sameContents.invoke(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        // Without a payload function DiffUtil gets null, so a changed item is rebound in full.
        return payload == null ? null : payload.invoke(oldItem, newItem);
    }
}
