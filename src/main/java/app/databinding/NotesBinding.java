/*
 * Holds the row container of the note list include, found under the given root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ru.ee.R;

/**
 * View binding of tuning_notes, the include that holds one tuning_note row per string.
 */
public final class NotesBinding {
    public final View root;
    public final LinearLayout tuningNotesLayout;

    public NotesBinding(View root, LinearLayout tuningNotesLayout) {
        this.root = root;
        this.tuningNotesLayout = tuningNotesLayout;
    }

    public static NotesBinding bind(View root) {
        // Only this one view is required. A layout without tuningNotesLayout throws with the id's
        // resource name.
        LinearLayout layout = root.findViewById(R.id.tuningNotesLayout);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.tuningNotesLayout)));
        }
        return new NotesBinding(root, layout);
    }
}
