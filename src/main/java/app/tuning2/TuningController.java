/*
 * Builds the tuning screen's controls from a binding. It loads the auto pulse animation and maps
 * each child of the notes layout through NoteFactory into noteViews. It also wires the settings
 * menu, the tuning name, the auto button and the inset padding. ModeUpdater and TuningTextUpdater
 * read binding, noteViews and pulseAnimation to redraw the screen.
 */
package app.tuning2;

import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.List;

import app.databinding.NotesBinding;
import app.databinding.TuningBinding;
import app.ui.feedback.ViewHelper;
import app.util.NoteFactory;
import androidx.core.view.ViewGroupKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import ru.ee.R;
import kotlin.jvm.internal.Intrinsics;

public final class TuningController {
    public final TuningBinding binding;
    public final ScreenHolder holder;
    public final List noteViews;
    public final Animation pulseAnimation;

    public TuningController(TuningBinding tuningBinding, ScreenHolder screenHolder) {
        this.binding = tuningBinding;
        this.holder = screenHolder;
        // This decelerating pulse is the one ModeUpdater starts on the auto indicator.
        Animation pulse = AnimationUtils.loadAnimation(tuningBinding.root.getContext(), R.anim.auto_pulse);
        pulse.setInterpolator(new DecelerateInterpolator());
        this.pulseAnimation = pulse;
        LinearLayout linearLayout = NotesBinding.bind(tuningBinding.tuningNotes.root).tuningNotesLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "tuningNotesLayout");
        Sequence noteChildren = ViewGroupKt.getChildren(linearLayout);
        NoteFactory noteFactory = new NoteFactory(1, this);
        // One holder per child view of the notes layout
        this.noteViews = SequencesKt.toList(SequencesKt.mapIndexed(noteChildren, noteFactory));
        MenuItem settingsItem = tuningBinding.toolbar.getMenu().findItem(R.id.menuSettings);
        Intrinsics.checkNotNullExpressionValue(settingsItem, "findItem(...)");
        settingsItem.setOnMenuItemClickListener(new TuningMenuClickListener(this));
        // The name label and the auto button share one listener class, told apart by ids 0 and 1.
        tuningBinding.tuningName.setOnClickListener(new FragmentClickListener(this, 0));
        View autoButton = tuningBinding.autoButton;
        autoButton.setOnClickListener(new FragmentClickListener(this, 1));
        Function2 insetsHandler = InsetsHandler.appBarInsets;
        ViewHelper.applyWindowInsetsListener(tuningBinding.appBar, insetsHandler);
        ViewHelper.applyInitialPadding(linearLayout, 15, (Function2) InsetsHandler.imeInsets);
        ViewHelper.applyInitialPadding(autoButton, 15, (Function2) InsetsHandler.fabInsets);
    }
}
