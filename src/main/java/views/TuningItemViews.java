/*
 * Holds the child views of one tuning row so they are looked up only once.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.ee.R;

/**
 * The views of an item_tuning row that TunerActionFunction kind 4 binds.
 */
public final class TuningItemViews {
    public final View root;
    public final TextView name;
    public final TextView notes;
    public final ImageView icon;

    public TuningItemViews(View root, TextView name, TextView notes, ImageView icon) {
        this.root = root;
        this.name = name;
        this.notes = notes;
        this.icon = icon;
    }

    public static TuningItemViews bind(View root) {
        // findViewById gives null for a missing id, and a view of another type throws
        // ClassCastException here.
        return new TuningItemViews(root, root.findViewById(R.id.tuningItemName),
                root.findViewById(R.id.tuningItemNotes), root.findViewById(R.id.tuningItemIcon));
    }
}
