/*
 * Per-screen dependency component for TuningFragment. It looks up the surrounding
 * ActivityComponent once and forwards every ActivityComponent getter to it. It adds only the tuner
 * controller taken from the screen's TuningVm. Building it gets the fragment-scoped TuningVm, or
 * reuses the one already in the fragment's ViewModelStore, registers that view model to be closed
 * when it is cleared and adds it as an observer of the fragment's lifecycle. It must be built
 * while the fragment is attached, because requireActivity throws otherwise.
 */
package app.tuning2;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import app.billingflow.BillingFlow;
import app.tunersettings.TunerSettingsStore;
import app.consent.ConsentHost;
import app.di.ActivityComponent;
import app.links.BillingController;
import app.privacy.ConsentState;
import app.settings.theme.ThemeSettings;
import app.tuner2.TunerRepository;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.PurchaseManager;
import app.ui.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;


import feedback.FeedbackComponent;
import trial.TrialComponent;

import java.io.Closeable;
import java.util.LinkedHashSet;

import ru.dravalia.guitartuner.tuning.TuningVm;

public final class TuningComponent implements ActivityComponent {

    /**
     * Parent component; every getter below returns its value unchanged.
     */
    public final ActivityComponent appComponent;
    /**
     * Taken from TuningVm, so it belongs to the view model and is not created here.
     */
    public final TunerController tuner;

    public TuningComponent(TuningFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Resolved before the view model is touched; the forwarding getters rely on it being set.
        appComponent = ActivityComponent.lookup.componentOf(fragment);
        // The factory is given this activity's Application: the default one keeps the first
        // Application it saw, which a JVM test that starts the app again would get.
        ViewModel viewModel = new ViewModelProvider(fragment,
                new ViewModelProvider.AndroidViewModelFactory(fragment.requireActivity().getApplication())).get(TuningVm.class);
        // the view model closes itself and follows the fragment's lifecycle
        Closeable closeable = (Closeable) viewModel;
        // The view model is registered as its own closeable, so its close runs when the
        // ViewModelStore clears it.
        viewModel.addCloseable(closeable);
        // Lets the view model receive the fragment's lifecycle events, not those of the fragment's
        // view.
        fragment.getLifecycle().addObserver((LifecycleObserver) viewModel);
        // The cast is needed because the result of get is held as a plain ViewModel.
        tuner = ((TuningVm) viewModel).tuner;
    }

    /**
     * From here on, each override forwards to appComponent with nothing cached, so each call
     * reaches the parent again.
     */
    @Override
    public PitchConfig getPitchConfig() {
        return appComponent.getPitchConfig();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return appComponent.getSoundPlayer();
    }

    @Override
    public TunerSettingsStore getTunerSettings() {
        return appComponent.getTunerSettings();
    }

    @Override
    public TunerRepository getTunerRepository() {
        return appComponent.getTunerRepository();
    }

    @Override
    public SnackbarHelper getSnackbarHelper() {
        return appComponent.getSnackbarHelper();
    }

    @Override
    public PurchaseManager getDetails() {
        return appComponent.getDetails();
    }

    @Override
    public ConsentState getConsent() {
        return appComponent.getConsent();
    }

    @Override
    public AdHelper getAdHelper() {
        return appComponent.getAdHelper();
    }

    @Override
    public BillingController getState() {
        return appComponent.getState();
    }

    @Override
    public BillingFlow getBillingFlow() {
        return appComponent.getBillingFlow();
    }

    @Override
    public ConsentHost getConsentHost() {
        return appComponent.getConsentHost();
    }

    @Override
    public PurchaseManager getPurchaseManager() {
        return appComponent.getPurchaseManager();
    }

    @Override
    public ThemeSettings getThemeSettings() {
        return appComponent.getThemeSettings();
    }

    @Override
    public PermissionsHelper getPermissionsHelper() {
        return appComponent.getPermissionsHelper();
    }

    @Override
    public TrialComponent trialComponent() {
        return appComponent.trialComponent();
    }

    @Override
    public FeedbackComponent feedbackComponent() {
        return appComponent.feedbackComponent();
    }
}
