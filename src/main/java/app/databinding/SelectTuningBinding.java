/*
 * Holds the dialog's root layout and its tuning list. It has no bind method, so callers pass both
 * views in.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of dialog_select_tuning: the root and the list (the title is only checked).
 */
public final class SelectTuningBinding {
    public final LinearLayout root;
    public final RecyclerView selectTuningRv;

    public SelectTuningBinding(LinearLayout root, RecyclerView selectTuningRv) {
        this.root = root;
        this.selectTuningRv = selectTuningRv;
    }
}
