package app.tuning2;

import androidx.lifecycle.f1_2;

import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import app.billing.BillingFlow;
import app.common.TunerSettingsStore;
import app.consent.ConsentHost;
import app.di.ActivityComponent;
import app.links.BillingController;
import app.privacy.ConsentManager;
import app.settings.theme.ThemeSettings;
import app.tuner2.TunerRepository;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.TuningDetails;
import app.ui.RateAppPrompt;
import app.util.Checks;
import app.vm.VmProvider;

import java.io.Closeable;
import java.util.LinkedHashSet;

import ru.dravalia.guitartuner.tuning.TuningVm;

/**
 * Per-fragment component. It takes the tuner from the fragment's TuningVm and forwards every
 * ActivityComponent getter to the app-level component.
 */
public final class TuningComponent implements ActivityComponent {

    public final ActivityComponent appComponent;
    public final TunerController tuningState;

    public TuningComponent(TuningFragment fragment) {
        Checks.checkNotNullParameter(fragment, "fragment");
        appComponent = ActivityComponent.companion.get(fragment);
        f1_2 viewModel = new VmProvider(fragment).get(TuningVm.class);
        // the view model closes itself and follows the fragment's lifecycle
        Closeable closeable = (Closeable) viewModel;
        // When the set is null, the view model is not registered for closing, but it is still
        // added to the fragment below.
        LinkedHashSet closeables = viewModel.v;
        if (closeables != null) {
            // LinkedHashSet is not thread-safe, so the add runs under the set's own monitor.
            synchronized (closeables) {
                viewModel.v.add(closeable);
            }
        }
        fragment.g0.a((androidx.lifecycle.y_2) viewModel);
        // TuningFragment reads this field through getTuningComponent.
        tuningState = ((TuningVm) viewModel).tuner;
    }

    @Override
    public PitchConfig getSettings() {
        return appComponent.getSettings();
    }

    @Override
    public SoundPlayer getStore() {
        return appComponent.getStore();
    }

    @Override
    public TunerSettingsStore getTunerSettings() {
        return appComponent.getTunerSettings();
    }

    @Override
    public TunerRepository getBilling() {
        return appComponent.getBilling();
    }

    @Override
    public RateAppPrompt getRateApp() {
        return appComponent.getRateApp();
    }

    /**
     * getDetails and getAdManager both call appComponent.getAdManager, so they return the same
     * object.
     */
    @Override
    public TuningDetails getDetails() {
        return appComponent.getAdManager();
    }

    @Override
    public ConsentManager getConsent() {
        return appComponent.getConsent();
    }

    @Override
    public AdHelper getPurchaseRepo() {
        return appComponent.getPurchaseRepo();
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
    public ConsentHost getTrial() {
        return appComponent.getTrial();
    }

    @Override
    public TuningDetails getAdManager() {
        return appComponent.getAdManager();
    }

    @Override
    public ThemeSettings getLicense() {
        return appComponent.getLicense();
    }

    @Override
    public PermissionsHelper getAdLoader() {
        return appComponent.getAdLoader();
    }
}
