package app.di;

import app.audio.PitchConfig;
import app.audio.SoundPlayer;
import app.billingflow.BillingFlowProvider;
import app.consent.ConsentComponent;
import app.links.ProductSource;
import app.privacy.ConsentStateProvider;
import app.settings.theme.ThemeComponent;
import app.tuner2.TunerRepository;
import app.tunersettings.TunerSettingsProvider;
import app.tuning.AdHelper;
import app.tuning.PermissionsHelper;
import app.tuning.PurchaseManager;
import feedback.FeedbackComponent;
import trial.TrialComponent;

/**
 * Application-scope DI contract. Aggregates the per-feature interfaces that make up the
 * application object graph: settings/store/billing/purchase/ad/consent/license.
 */
public interface AppComponent
	extends ThemeComponent,
	ProductSource,
	ConsentComponent,
	ConsentStateProvider,
	BillingFlowProvider,
	TunerSettingsProvider {

    /**
     * Gives access to the shared AppComponentProvider through the interface itself.
     */
    public static final ComponentCompanion companion = ComponentCompanion.INSTANCE;

	/**
	 * DefaultAppComponent serves getPurchaseManager, getDetails and getState from one
	 * PurchaseManager.
	 */
	PitchConfig getPitchConfig();

	SoundPlayer getSoundPlayer();

	TunerRepository getTunerRepository();

	AdHelper getAdHelper();

	PurchaseManager getPurchaseManager();

	PermissionsHelper getPermissionsHelper();

	/**
	 * The free-trial offer and the in-app update and rating parts, one each per process.
	 */
	TrialComponent trialComponent();

	FeedbackComponent feedbackComponent();
}
