/*
 * Activity-scope component for MainActivity that looks up the app-wide AppComponent for the
 * activity's Application through the shared AppComponentProvider and adds a lazily built snackbar
 * helper. ActivityProvider kind 0 creates one on each call. Every AppComponent getter here returns
 * whatever the wrapped component returns, so the activity and the app share the same app-scoped
 * objects.
 */
package app.di;

import android.app.Application;

import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import app.billingflow.BillingFlow;
import kotlin.jvm.internal.Intrinsics;
import app.consent.ConsentHost;
import app.links.BillingController;
import app.privacy.ConsentState;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.settings.theme.ThemeSettings;
import app.tuner2.TunerRepository;
import app.tunersettings.TunerSettingsStore;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.PurchaseManager;
import app.ui.AppComponentProvider;
import app.ui.InsetsAttachHelper;
import app.ui.SnackbarHelper;
import feedback.FeedbackComponent;
import trial.TrialComponent;

import ru.dravalia.guitartuner.MainActivity;

/**
 * Everything except getSnackbarHelper forwards to the application component obtained from the shared
 * provider.
 */
public final class ActivityComponentImpl implements ActivityComponent, AppComponent {

    /**
     * App-scope graph that every delegating getter reads; ActivityProvider kind 1 also reads this
     * field directly.
     */
    public final AppComponent appComponent;
    /**
     * Kotlin Lazy over StoreLinkProvider kind 0; its value is built once and reused on later
     * calls.
     */
    public final Lazy snackbarHelperProvider;

    /**
     * Requires a non-null activity. Its Application keys the lookup, and the snackbar helper
     * producer captures the activity itself.
     */
    public ActivityComponentImpl(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
	    AppComponentProvider provider = AppComponent.companion.factory;
        // Kotlin-style null check that throws NullPointerException if the companion's factory is
        // null.
        provider.getClass();
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // The cast throws ClassCastException unless the provider returns an AppComponent.
        this.appComponent = (AppComponent)provider.getAppComponent(application);
        StoreLinkProvider snackbarHelperProducer = new StoreLinkProvider(activity, 0);
        // The InsetsAttachHelper is built on the first getSnackbarHelper, not in the constructor.
        this.snackbarHelperProvider = LazyKt.lazy(snackbarHelperProducer);
    }

    /**
     * Tuner settings come from the app graph, so ActivityProvider's TunerActivityStore and any
     * other caller see one store.
     */
    @Override
    public TunerSettingsStore getTunerSettings() {
        return this.appComponent.getTunerSettings();
    }

    @Override
    public PitchConfig getPitchConfig() {
        return this.appComponent.getPitchConfig();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return this.appComponent.getSoundPlayer();
    }

    @Override
    public TunerRepository getTunerRepository() {
        return this.appComponent.getTunerRepository();
    }

    @Override
    public SnackbarHelper getSnackbarHelper() {
        // Returned as SnackbarHelper, which InsetsAttachHelper must implement for this to compile.
        return (InsetsAttachHelper)this.snackbarHelperProvider.getValue();
    }

    /**
     * Forwarded like the rest; with DefaultAppComponent underneath, getDetails, getState and
     * getPurchaseManager yield one PurchaseManager.
     */
    @Override
    public PurchaseManager getDetails() {
        return this.appComponent.getDetails();
    }

    @Override
    public ConsentState getConsent() {
        return this.appComponent.getConsent();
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
