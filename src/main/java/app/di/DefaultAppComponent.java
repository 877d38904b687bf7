package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import app.billingflow.BillingFlow;
import app.billingflow.BillingFlowRepository;
import kotlin.jvm.internal.Intrinsics;
import app.consent.ConsentHelper;
import app.consent.ConsentHost;
import kotlinx.coroutines.flow.Flow;
import app.links.BillingController;
import app.links.BillingState;
import app.links.PremiumBilling;
import app.links.ProductViewModel;
import app.privacy.ConsentRepository;
import app.privacy.ConsentState;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.settings.theme.LicenseStore;
import app.settings.theme.ThemeSetting;
import app.trial.TrialRepository;
import app.tuner2.TunerSettings;
import app.tunersettings.TunerSettingsImpl;
import app.tunersettings.TunerSettingsStore;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.PurchaseManager;
import app.ui.MutableFlowWrapper;

import ads.AdManager;

import feedback.FeedbackComponent;
import feedback.FeedbackComponentImpl;

import trial.TrialComponent;
import trial.TrialComponentImpl;

import java.util.Collections;
import java.util.Set;

/**
 * Default object graph of the application. Preferences and some services are created lazily
 * through lazy providers.
 */
public final class DefaultAppComponent implements AppComponent {

	/**
	 * Produces the "backup_prefs" SharedPreferences (PrefsProvider kind 0).
	 */
	public final Lazy backupPrefsProvider;
	/**
	 * Produces the SoundPlayer returned by getStore (PrefsProvider kind 2), not a preferences
	 * file.
	 */
	public final Lazy noBackupPrefsProvider;
	/**
	 * Produces the TunerSettings returned by getBilling (ServiceProvider kind 1).
	 */
	public final Lazy serviceProvider;
	/**
	 * Produces the PitchConfig returned by getSettings (ServiceProvider kind 0).
	 */
	public final Lazy storeProvider;
	public final ThemeSetting licenseRepo;
	public final ConsentRepository consentRepo;
	public final PermissionsHelper adLoader;
	public final PurchaseManager adManager;
	public final ConsentHelper trialRepo;
	public final AdHelper purchaseRepo;
	public final BillingFlowRepository billingFlow;
	public final TunerSettingsImpl tunerSettingsRepo;
	public final TrialComponentImpl trialComponent;
	public FeedbackComponentImpl feedbackComponent;

	/**
	 * Passes false for debugOnly.
	 */
	public DefaultAppComponent(Application app) {
	   this(app, ProcessLifecycleOwner.get().getLifecycle(),
					   "GOOGLE_PLAY_LICENSE_KEY_PLACEHOLDER",
			   false);
	}

	@Override
	public PitchConfig getSettings() {

		// The first call also resolves serviceProvider, because the PitchConfig producer reads
		// getBilling.
		return (PitchConfig) storeProvider.getValue();
	}

	@Override
	public SoundPlayer getStore() {

		return (SoundPlayer) noBackupPrefsProvider.getValue();
	}

	@Override
	public TunerSettings getBilling() {

		return (TunerSettings) serviceProvider.getValue();
	}

	@Override
	public TunerSettingsStore getTunerSettings() {

		return tunerSettingsRepo;
	}

	/**
	 * getDetails, getState and getAdManager all return the same adManager.
	 */
	@Override
	public PurchaseManager getDetails() {

		return adManager;
	}

	@Override
	public ConsentState getConsent() {

		return consentRepo;
	}

	@Override
	public AdHelper getPurchaseRepo() {

		return purchaseRepo;
	}

	@Override
	public BillingController getState() {

		return adManager;
	}

	@Override
	public BillingFlow getBillingFlow() {

		return billingFlow;
	}

	@Override
	public ConsentHost getTrial() {

		return trialRepo;
	}

	@Override
	public PurchaseManager getAdManager() {

		return adManager;
	}

	@Override
	public LicenseStore getLicense() {

		return licenseRepo;
	}

	@Override
	public PermissionsHelper getAdLoader() {

		return adLoader;
	}

	@Override
	public TrialComponent trialComponent() {

		return trialComponent;
	}

	@Override
	public FeedbackComponent feedbackComponent() {

		return feedbackComponent;
	}

	/**
	 * Builds the graph in dependency order. Both preference files are read during construction.
	 * Fields that a lazy producer reads must be assigned before that producer is first invoked.
	 */
	public DefaultAppComponent(Application app, Lifecycle lifecycle, String gpKey, boolean debugOnly) {

		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
		Intrinsics.checkNotNullParameter(gpKey, "gpKey");
		LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lifecycle);
		PrefsProvider backupPrefsProducer = new PrefsProvider(app, 0);
		this.backupPrefsProvider = LazyKt.lazy(backupPrefsProducer);
		PrefsProvider noBackupPrefsProducer = new PrefsProvider(app, 1);
		// No field keeps no_backup_prefs. It lives only in this local, which the later services
		// read from.
		Lazy noBackupPrefs = LazyKt.lazy(noBackupPrefsProducer);
		PrefsProvider soundPlayerProducer = new PrefsProvider(app, 2);
		this.noBackupPrefsProvider = LazyKt.lazy(soundPlayerProducer);
		ServiceProvider tunerSettingsProducer = new ServiceProvider(app, this, 1);
		this.serviceProvider = LazyKt.lazy(tunerSettingsProducer);
		ServiceProvider storeProducer = new ServiceProvider(app, this, 0);
		this.storeProvider = LazyKt.lazy(storeProducer);
		// Forces backup_prefs to be opened now, during construction, so ThemeSetting can use it.
		SharedPreferences prefs = (SharedPreferences)this.backupPrefsProvider.getValue();
		this.licenseRepo = new ThemeSetting(prefs);
		Object consentCompanion = ConsentRepository.companion;
		prefs = (SharedPreferences)noBackupPrefs.getValue();
		ConsentRepository consentRepository = new ConsentRepository(app, prefs, lifecycle);
		this.consentRepo = consentRepository;
		TrialRepository trialRepository = new TrialRepository(app, lifecycle);
		this.adLoader = new PermissionsHelper(trialRepository);
		ProductViewModel productSource = new ProductViewModel(app, lifecycle, gpKey, debugOnly);
		// A one-element immutable set of product ids, handed to PremiumBilling.
		Set products = Collections.singleton("remove_ad");
		Intrinsics.checkNotNullExpressionValue(products, "singleton(...)");
		PremiumBilling premiumBilling = new PremiumBilling(scope, productSource, products);
		// Must exist before ConsentHelper and AdManager, since both consume its billing status
		// flow.
		PurchaseManager adManager = new PurchaseManager(app, premiumBilling);

		this.adManager = adManager;
		this.trialComponent = new TrialComponentImpl(scope, adManager);

		BillingState state = adManager.billing;

		Flow statusFlow = state.getStatusFlow2();
		// Built before AdManager, which takes its consentState.
		ConsentHelper consentHelper = new ConsentHelper(app, statusFlow, lifecycle, debugOnly);
		this.trialRepo = consentHelper;
        Object adHelperCompanion = AdHelper.companion;
        prefs = (SharedPreferences)noBackupPrefs.getValue();
        SharedPreferences adPrefs = (SharedPreferences)noBackupPrefs.getValue();

        MutableFlowWrapper fState = consentHelper.consentState;

        statusFlow = state.getStatusFlow2();
        // debugOnly is passed through unchanged, as it is for ProductViewModel and ConsentHelper.
        AdManager api = new AdManager(app, lifecycle, adPrefs, fState, statusFlow, debugOnly);
        this.purchaseRepo = new AdHelper(prefs, api);

        Object billingFlowCompanion = BillingFlowRepository.companion;
		prefs = (SharedPreferences)noBackupPrefs.getValue();
		BillingFlowRepository billingFlowRepository = new BillingFlowRepository(app, lifecycle, prefs);
		this.billingFlow = billingFlowRepository;
		// TunerSettingsImpl is backed by no_backup_prefs, while ServiceProvider kind 1 gives
		// TunerSettings backup_prefs.
		prefs = (SharedPreferences)noBackupPrefs.getValue();
		TunerSettingsImpl tunerSettings = new TunerSettingsImpl(prefs);
		this.tunerSettingsRepo = tunerSettings;
		this.feedbackComponent = new FeedbackComponentImpl(app, (SharedPreferences)noBackupPrefs.getValue());
	}
}
