/*
 * Click handler for adapter item views: when a view is clicked, it passes the item currently bound
 * to the view holder to the callback given at construction. Both branches of the switch do the
 * same work, so the variant value does not change the result.
 */
package app.tuning2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import kotlin.jvm.functions.Function1;

public final class AdapterItemClickListener implements View.OnClickListener {
    /**
     * Selects a branch in onClick; any value other than 0 takes the default branch.
     */
    public final int variant;
    public final Function1 onItemClick;
    public final AdapterDelegateViewHolder adapterDelegate;

    public AdapterItemClickListener(Function1 onItemClick, AdapterDelegateViewHolder adapterDelegate, int variant) {
        this.variant = variant;
        this.onItemClick = onItemClick;
        this.adapterDelegate = adapterDelegate;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        AdapterDelegateViewHolder adapterDelegate = this.adapterDelegate;
        Function1 onItemClick = this.onItemClick;
        switch (variant) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                    Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                    // The item is read from the holder at click time, so the callback gets
                    // whatever item is bound when the click happens, not the item bound when the
                    // listener was built.
                    onItemClick.invoke(adapterDelegate.getItem());
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                    Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                    onItemClick.invoke(adapterDelegate.getItem());
                    return;
                }
        }
    }
}
