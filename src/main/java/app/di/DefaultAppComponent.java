/*
 * Builds the application-wide object graph from one Application and a Lifecycle. The constructor
 * opens the backup and no-backup preference files. It then creates the theme, consent,
 * permissions, billing, trial, consent-host, ad, billing-flow, tuner-settings and feedback objects
 * in dependency order, passing each its prefs, the lifecycle or its coroutine scope. SoundPlayer,
 * TunerSettings and PitchConfig stay behind Lazy producers until their getters are first called.
 * Getters return the stored instances, so callers share the same objects.
 */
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
import app.settings.theme.ThemeSettings;
import app.settings.theme.ThemeSetting;
import app.trial.ResumedActivityTracker;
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
	 * Lazy over PrefsProvider kind 0, which gives the "backup_prefs" file. The constructor
	 * resolves it for ThemeSetting, and the TunerSettings producer later gets the same cached
	 * instance.
	 */
	public final Lazy backupPrefsProvider;
	/**
	 * Produces the SoundPlayer returned by getSoundPlayer (PrefsProvider kind 2), not a preferences
	 * file.
	 */
	public final Lazy noBackupPrefsProvider;
	/**
	 * Produces the TunerSettings returned by getTunerRepository (ServiceProvider kind 1).
	 */
	public final Lazy serviceProvider;
	/**
	 * Produces the PitchConfig returned by getPitchConfig (ServiceProvider kind 0).
	 */
	public final Lazy storeProvider;
	public final ThemeSetting themeSetting;
	public final ConsentRepository consentRepo;
	public final PermissionsHelper permissionsHelper;
	/**
	 * The single PurchaseManager behind getDetails, getState and getPurchaseManager. It is also
	 * handed to the trial component and is the source of the premium-owned flow used by consent
	 * and ads.
	 */
	public final PurchaseManager purchaseManager;
	public final ConsentHelper consentHelper;
	public final AdHelper adHelper;
	public final BillingFlowRepository billingFlow;
	public final TunerSettingsImpl tunerSettingsRepo;
	public final TrialComponentImpl trialComponent;
	public FeedbackComponentImpl feedbackComponent;

	/**
	 * Convenience constructor used by ComponentFactory kind 0. It binds the graph to the
	 * process-wide lifecycle from ProcessLifecycleOwner, with debugOnly false.
	 */
	public DefaultAppComponent(Application app) {
	   this(app, ProcessLifecycleOwner.get().getLifecycle(),
					   "GOOGLE_PLAY_LICENSE_KEY_PLACEHOLDER",
			   false);
	}

	@Override
	public PitchConfig getPitchConfig() {

		// The first call also resolves serviceProvider, because the PitchConfig producer reads
		// getTunerRepository.
		return (PitchConfig) storeProvider.getValue();
	}

	@Override
	public SoundPlayer getSoundPlayer() {

		return (SoundPlayer) noBackupPrefsProvider.getValue();
	}

	/**
	 * The declared return type narrows the interface's TunerRepository to TunerSettings, which
	 * matches the result of ServiceProvider kind 1.
	 */
	@Override
	public TunerSettings getTunerRepository() {

		return (TunerSettings) serviceProvider.getValue();
	}

	@Override
	public TunerSettingsStore getTunerSettings() {

		return tunerSettingsRepo;
	}

	/**
	 * getDetails, getState and getPurchaseManager all return the same purchaseManager.
	 */
	@Override
	public PurchaseManager getDetails() {

		return purchaseManager;
	}

	@Override
	public ConsentState getConsent() {

		return consentRepo;
	}

	@Override
	public AdHelper getAdHelper() {

		return adHelper;
	}

	/**
	 * Exposes purchaseManager through its BillingController type.
	 */
	@Override
	public BillingController getState() {

		return purchaseManager;
	}

	@Override
	public BillingFlow getBillingFlow() {

		return billingFlow;
	}

	@Override
	public ConsentHost getConsentHost() {

		return consentHelper;
	}

	@Override
	public PurchaseManager getPurchaseManager() {

		return purchaseManager;
	}

	@Override
	public ThemeSettings getThemeSettings() {

		return themeSetting;
	}

	@Override
	public PermissionsHelper getPermissionsHelper() {

		return permissionsHelper;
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
	 * Order matters because each object is built only after the ones it takes. For example,
	 * PurchaseManager comes before TrialComponentImpl and ConsentHelper, and ConsentHelper comes
	 * before AdManager, which reads its consentState.
	 */
	public DefaultAppComponent(Application app, Lifecycle lifecycle, String gpKey, boolean debugOnly) {

		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
		Intrinsics.checkNotNullParameter(gpKey, "gpKey");
		// Coroutine scope tied to the given lifecycle, shared by PremiumBilling and
		// TrialComponentImpl.
		LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lifecycle);
		PrefsProvider backupPrefsProducer = new PrefsProvider(app, 0);
		this.backupPrefsProvider = LazyKt.lazy(backupPrefsProducer);
		PrefsProvider noBackupPrefsProducer = new PrefsProvider(app, 1);
		// Local Lazy for "no_backup_prefs". Every later getValue returns the same
		// SharedPreferences, so consent, ads, billing flow, tuner settings and feedback all share
		// one instance.
		Lazy noBackupPrefs = LazyKt.lazy(noBackupPrefsProducer);
		PrefsProvider soundPlayerProducer = new PrefsProvider(app, 2);
		this.noBackupPrefsProvider = LazyKt.lazy(soundPlayerProducer);
		ServiceProvider tunerSettingsProducer = new ServiceProvider(app, this, 1);
		// Neither producer runs here. When first invoked, the TunerSettings producer reads
		// permissionsHelper and the backup prefs from this object.
		this.serviceProvider = LazyKt.lazy(tunerSettingsProducer);
		ServiceProvider storeProducer = new ServiceProvider(app, this, 0);
		this.storeProvider = LazyKt.lazy(storeProducer);
		SharedPreferences prefs = (SharedPreferences)this.backupPrefsProvider.getValue();
		this.themeSetting = new ThemeSetting(prefs);
		Object consentCompanion = ConsentRepository.companion;
		prefs = (SharedPreferences)noBackupPrefs.getValue();
		ConsentRepository consentRepository = new ConsentRepository(app, prefs, lifecycle);
		this.consentRepo = consentRepository;
		ResumedActivityTracker activityTracker = new ResumedActivityTracker(app, lifecycle);
		this.permissionsHelper = new PermissionsHelper(activityTracker);
		ProductViewModel productSource = new ProductViewModel(app, lifecycle, gpKey, debugOnly);
		// The only one-time product passed to billing is the id remove_ad.
		Set oneTimeProducts = Collections.singleton("remove_ad");
		Intrinsics.checkNotNullExpressionValue(oneTimeProducts, "singleton(...)");
		PremiumBilling premiumBilling = new PremiumBilling(scope, productSource, oneTimeProducts);
		PurchaseManager purchaseManager = new PurchaseManager(app, premiumBilling);

		this.purchaseManager = purchaseManager;
		this.trialComponent = new TrialComponentImpl(scope, purchaseManager);

		BillingState billing = purchaseManager.billing;

		// Premium-ownership flow from the billing state. ConsentHelper gets it here, and AdManager
		// gets it again below.
		Flow premiumOwned = billing.getPremiumOwned();
		ConsentHelper consentHelper = new ConsentHelper(app, premiumOwned, lifecycle, debugOnly);
		this.consentHelper = consentHelper;
        Object adHelperCompanion = AdHelper.companion;
        // prefs and adPrefs are the same object because both come from the cached no-backup Lazy,
        // so AdHelper and AdManager receive one file.
        prefs = (SharedPreferences)noBackupPrefs.getValue();
        SharedPreferences adPrefs = (SharedPreferences)noBackupPrefs.getValue();

        MutableFlowWrapper consentState = consentHelper.consentState;

        premiumOwned = billing.getPremiumOwned();
        AdManager adManager = new AdManager(app, lifecycle, adPrefs, consentState, premiumOwned, debugOnly);
        this.adHelper = new AdHelper(prefs, adManager);

        Object billingFlowCompanion = BillingFlowRepository.companion;
		prefs = (SharedPreferences)noBackupPrefs.getValue();
		BillingFlowRepository billingFlowRepository = new BillingFlowRepository(app, lifecycle, prefs);
		this.billingFlow = billingFlowRepository;
		prefs = (SharedPreferences)noBackupPrefs.getValue();
		// ActivityProvider casts getTunerSettings to this TunerSettingsImpl.
		TunerSettingsImpl tunerSettings = new TunerSettingsImpl(prefs);
		this.tunerSettingsRepo = tunerSettings;
		this.feedbackComponent = new FeedbackComponentImpl(app, (SharedPreferences)noBackupPrefs.getValue());
	}
}
