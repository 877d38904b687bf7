/*
 * Screen whose view setup binds the layout by hand, builds a TuningController on that binding, and
 * subscribes to the tuner controller held by TuningComponent. Preset and mode state feed the
 * controller, while the microphone-unavailable, missing-permission and select-tuning event flows
 * each get their own collector. Every subscription runs in the view lifecycle's coroutine scope
 * with STARTED as the minimum state, so all of them stop when the view is destroyed. The component
 * is created lazily on first use and then kept for this fragment instance.
 */
package app.tuning2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.databinding.NotesBinding;
import app.databinding.TuningBinding;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.ui.feedback.ViewHelper;
import androidx.lifecycle.LifecycleKt;
import kotlin.LazyKt;
import app.view.ViewUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;

import ru.ee.R;

public final class TuningFragment extends Fragment implements Screen, SelectTuningDialog.Host {

    /**
     * Lazy, so TuningComponent is created on first access rather than when the fragment is
     * constructed; the producer is given this fragment.
     */
    public final Lazy lazyComponent = LazyKt.lazy(new androidx.lifecycle.KindProducer(5, this));

    /**
     * Reading this before the fragment is attached fails, because the component's constructor
     * calls requireActivity.
     */
    public final TuningComponent getTuningComponent() {
        return (TuningComponent) lazyComponent.getValue();
    }

    public TuningFragment() {
        super(R.layout.fragment_tuning);
    }

    @Override
    public final void onViewCreated(View v, Bundle state) {
        super.onViewCreated(v, state);
        View view = requireView();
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
            // The notes sub-layout gets its own binding, which is passed whole into TuningBinding.
            NotesBinding notesBinding = NotesBinding.bind(notes);
            // Resource ids are non-zero, so each test against 0 passes and only records id before
            // the lookup that follows it.
            if ((id = R.id.tuningSelectTuning) != 0
                    && (selectTuning = (MaterialButton) ViewUtils.findChild(view, R.id.tuningSelectTuning)) != null
                    && (id = R.id.tuningToolbar) != 0
                    && (toolbar = (MaterialToolbar) ViewUtils.findChild(view, R.id.tuningToolbar)) != null) {
                TuningBinding binding = new TuningBinding((ConstraintLayout) view, appBar, autoFab, autoFabPulse, notesBinding,
                        selectTuning, toolbar);
                ScreenHolder screenHolder = new ScreenHolder(this);
                // A single controller serves both state collectors below, so preset and mode
                // updates reach the same binding.
                TuningController controller = new TuningController(binding, screenHolder);

                TunerController tuner = getTuningComponent().tuner;
                // presetState and modeState can hold null; filterNotNull drops those values so the
                // collectors only see real ones.
                Flow presetFlow = tuner.presetState;
                Flow presets = FlowKt.filterNotNull(presetFlow);
                Lifecycle presetLifecycle = ViewHelper.getViewLifecycle(this);
                Lifecycle.State minState = Lifecycle.State.STARTED;
                // Cancelled with the view's lifecycle scope; TuningStateCollector also receives
                // STARTED as the state it needs.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(presetLifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new TuningStateCollector(presets, presetLifecycle, minState, controller));

                Flow modeFlow = tuner.modeState;
                Flow modes = FlowKt.filterNotNull(modeFlow);
                Lifecycle modeLifecycle = ViewHelper.getViewLifecycle(this);
                // Same pattern as the preset subscription, with mode values going to
                // ModeStateCollector and the same controller.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(modeLifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ModeStateCollector(modes, modeLifecycle, minState, controller));

                Lifecycle noMicLifecycle = ViewHelper.getViewLifecycle(this);
                // Microphone-unavailable events go through collectWhenStarted with the same
                // STARTED minimum; the collector gets this fragment.
                ViewUtils.collectWhenStarted(tuner.noMicEvents, noMicLifecycle, minState,
                        new MicUnavailableCollector(this, null));

                Lifecycle noPermsLifecycle = ViewHelper.getViewLifecycle(this);
                ViewUtils.collectWhenStarted(tuner.noPermsEvents, noPermsLifecycle, minState,
                        new NoPermsSnackbarCollector(this, null));

                Lifecycle selectTuningLifecycle = ViewHelper.getViewLifecycle(this);
                // Requests to choose a tuning go to SelectTuningLauncher, which gets this
                // fragment; the fragment also implements SelectTuningDialog.Host.
                ViewUtils.collectWhenStarted(tuner.selectTuningRequests, selectTuningLifecycle, minState,
                        new SelectTuningLauncher(this, null));
                // LifecycleLaunch gets only this fragment and runs in the same view scope as the
                // collectors above.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(ViewHelper.getViewLifecycle(this)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LifecycleLaunch(this));
                return;
            }
        }
        // Thrown when any of the six views is missing; for example, if tuningNotes is absent, id
        // is R.id.tuningNotes and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
