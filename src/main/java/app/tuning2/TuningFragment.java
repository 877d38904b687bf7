package app.tuning2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.concurrent.CoroutineUtils;
import app.databinding.NotesBinding;
import app.databinding.TuningBinding;
import app.flow.state.StateMapper;
import app.flow.state.StateSource;
import app.ui.feedback.ViewHelper;
import app.scope.LifecycleScopes;
import app.util.Checks;
import app.view.ViewUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;

import ru.ee.R;

/**
 * Tuning screen. It binds its views by hand, then starts collectors that follow the view's
 * lifecycle and update the screen through TuningController.
 */
public final class TuningFragment extends androidx.fragment.app.y_2 implements ComponentHolder {

    public static final int DEFAULT_POSITION;

    /**
     * The component is built through a Lazy, so getTuningComponent returns the same
     * TuningComponent on every call after the first.
     */
    public final Lazy lazyComponent = Checks.lazy(new androidx.lifecycle.z0_2(5, this));

    static {
        DEFAULT_POSITION = 0;
    }

    public final TuningComponent getTuningComponent() {
        return (TuningComponent) lazyComponent.getValue();
    }

    public TuningFragment() {
        super(R.layout.fragment_tuning);
    }

    /**
     * Throws NullPointerException naming the first required child view that is not found.
     */
    @Override
    public final void U(Bundle state) {
        W = true;
        View view = Y();
        int id;
        AppBarLayout appBar;
        FloatingActionButton autoFab;
        ImageView autoFabPulse;
        View notes;
        MaterialButton selectTuning;
        MaterialToolbar toolbar;
        // id tracks the view being looked up, for the error message below
        if ((id = R.id.tuningAppBar) != 0
                && (appBar = (AppBarLayout) ViewUtils.findChild(view, R.id.tuningAppBar)) != null
                && (id = R.id.tuningAutoFab) != 0
                && (autoFab = (FloatingActionButton) ViewUtils.findChild(view, R.id.tuningAutoFab)) != null
                && (id = R.id.tuningAutoFabPulse) != 0
                && (autoFabPulse = (ImageView) ViewUtils.findChild(view, R.id.tuningAutoFabPulse)) != null
                && (id = R.id.tuningNotes) != 0
                && (notes = ViewUtils.findChild(view, R.id.tuningNotes)) != null) {
            // Notes are bound before the remaining lookups, so a missing select button or toolbar
            // still ends in the exception below.
            NotesBinding notesB = NotesBinding.bind(notes);
            if ((id = R.id.tuningSelectTuning) != 0
                    && (selectTuning = (MaterialButton) ViewUtils.findChild(view, R.id.tuningSelectTuning)) != null
                    && (id = R.id.tuningToolbar) != 0
                    && (toolbar = (MaterialToolbar) ViewUtils.findChild(view, R.id.tuningToolbar)) != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                TuningBinding b = new TuningBinding((ConstraintLayout) view, appBar, autoFab, autoFabPulse, notesB,
                        selectTuning, toolbar);
                ScreenHolder screenH = new ScreenHolder(this);
                TuningController ctrl = new TuningController(b, screenH);

                // All collectors below read from this one TunerController, which comes from the
                // component's view model.
                TunerController tuner = getTuningComponent().tuningState;
                StateSource pitchFlow = tuner.pitchState;
                StateMapper fAll = new StateMapper(pitchFlow, 0);
                // Each collector is scoped to the view lifecycle, not the fragment's.
                LifecycleRegistry lifecycle = ViewHelper.getViewLifecycle(this);
                // Minimum lifecycle state shared by every collector started below.
                Lifecycle.State state_ = Lifecycle.State.STARTED;
                CoroutineUtils.launch(LifecycleScopes.scopeOf(lifecycle), null, 0,
                        new ThemeStateCollector(fAll, lifecycle, state_, null, ctrl), 3);

                StateSource autoCheck = tuner.autoStopState;
                StateMapper fAll_ = new StateMapper(autoCheck, 0);
                LifecycleRegistry lifecycle_ = ViewHelper.getViewLifecycle(this);
                CoroutineUtils.launch(LifecycleScopes.scopeOf(lifecycle_), null, 0,
                        new AutoStopStateCollector(fAll_, lifecycle_, state_, null, ctrl), 3);

                LifecycleRegistry lifecycle1 = ViewHelper.getViewLifecycle(this);
                ViewUtils.collectWhenStarted(tuner.metronomeState, lifecycle1, state_,
                        new MicUnavailableCollector(this, null));

                LifecycleRegistry lifecycle_1 = ViewHelper.getViewLifecycle(this);
                ViewUtils.collectWhenStarted(tuner.sustainState, lifecycle_1, state_,
                        new FragmentStateCollector(this, null));

                LifecycleRegistry lifecycle1_ = ViewHelper.getViewLifecycle(this);
                ViewUtils.collectWhenStarted(tuner.errorState, lifecycle1_, state_,
                        new PermissionRequestLauncher(this, null));
                // This last job takes no flow of its own and is launched after all the collectors.
                CoroutineUtils.launch(LifecycleScopes.scopeOf(ViewHelper.getViewLifecycle(this)), null, 0,
                        new LifecycleLaunch(this, null), 3);
                return;
            }
        }
        // id still holds the ID checked last, which is the missing view's ID, so the message names
        // it.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
