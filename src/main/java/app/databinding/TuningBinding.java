/*
 * Holds the tuning screen's views, which are passed in already looked up. It does no lookup or
 * null check of its own.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_tuning. TuningFragment looks the views up and builds it.
 */
public final class TuningBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final FloatingActionButton autoButton;
    public final ImageView autoIndicator;
    /**
     * A nested binding for the notes include, so the note rows are reached through
     * tuningNotes.tuningNotesLayout.
     */
    public final NotesBinding tuningNotes;
    public final MaterialButton tuningName;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored as given, so a null passed here surfaces only when that field is used.
     */
    public TuningBinding(ConstraintLayout root, AppBarLayout appBar, FloatingActionButton autoButton,
            ImageView autoIndicator, NotesBinding tuningNotes, MaterialButton tuningName, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.autoButton = autoButton;
        this.autoIndicator = autoIndicator;
        this.tuningNotes = tuningNotes;
        this.tuningName = tuningName;
        this.toolbar = toolbar;
    }
}
