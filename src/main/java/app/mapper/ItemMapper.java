/*
 * The setup block for a tuning-row adapter delegate. It runs once for each created view holder and
 * installs that holder's bind step and row click listener. A tapped item is cast to TuningItem and
 * handed to onItemClick.
 */
package app.mapper;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.tuner.TunerActionFunction;
import app.tuning2.AdapterItemClickListener;
import app.tuning2.TuningItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import views.TuningItemViews;

/**
 * Set-up block of a tuning-list row: binds name, notes, selection and lock icon
 * (TunerActionFunction kind 4), and passes a tap on the row to onItemClick.
 */
public final class ItemMapper extends Lambda implements Function1 {
    public final Function1 onItemClick;

    public ItemMapper(int kind, Function1 onItemClick) {
        super(1);
        this.onItemClick = onItemClick;
    }

    @Override
    public Object invoke(Object receiver) {
        AdapterDelegateViewHolder holder = (AdapterDelegateViewHolder) receiver;
        // The row views are looked up once here, and every later bind of this holder reuses them.
        holder.bind(new TunerActionFunction(holder, 4, TuningItemViews.bind(holder.itemView)));
        holder.itemView.setOnClickListener(new AdapterItemClickListener(
                item -> onItemClick.invoke((TuningItem) item), holder, 0));
        return Unit.INSTANCE;
    }
}
