/*
 * Hosts the main screen. onCreate first restores or prunes saved state kept in shared preferences,
 * and only then calls super.onCreate. It then sets up edge-to-edge window styling, adds the tuning
 * fragment on a first start and launches lifecycle-bound collectors for session, ads, trial,
 * purchase, theme and feedback flows. onSaveInstanceState is the other half of that state scheme:
 * a bundle over the delegate's maxSize is marshalled, Base64-encoded and stored under a
 * pid-prefixed key, and only its id stays in the bundle. Every component getter goes through the
 * lazily built ActivityComponentImpl.
 */
package ru.dravalia.guitartuner

import ads.BannerLayoutApplier
import ads.BannerLayoutCollector
import ads.BannerInsetsListener
import ads.BannerUnitCollector
import ads.ConsentProvider
import ads.InterstitialPreloader
import android.app.ActivityManager
import android.content.ComponentCallbacks
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Process
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.FinishOnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import callbacks.ResultCallback
import app.ui.ApplyInsetsPadding
import common.ContainerHost
import app.ui.ContainerIds
import app.ui.VariantFunction
import common.LayoutChangesProducer
import app.ui.WindowStyleParams
import common.isDebuggable
import common.reportError
import compat.CutoutModeCompat
import contracts.ActivityLaunchContract
import app.dialog.PreferenceGroup
import app.perms.AskPermsHost
import app.consent.ConsentHelper
import app.consent.ConsentHost
import app.links.BillingController
import app.tuning.PurchaseManager
import app.di.ActivityComponentImpl
import app.settings.theme.ThemeSetting
import feedback.FeedbackComponent
import feedback.FeedbackComponentImpl
import feedback.FeedbackDialogCollector
import feedback.FeedbackEventCollector
import feedback.FeedbackHost
import feedback.FeedbackResultCollector
import flows.launchOn
import flows.launchOnState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import monetization.AdsComponent
import monetization.PurchasesComponent
import app.links.BillingProduct
import purchases.ProductsCollector
import purchases.PurchaseFlowCollector
import purchases.PurchaseHost
import purchases.PurchaseStatusCollector
import purchases.PurchaseUpdateCollector
import ru.ee.R
import session.SessionEventCollector
import session.SessionMessageCollector
import session.SessionModel
import session.SessionModelImpl
import session.SessionStarter
import settings.SettingsCollector
import settings.SettingsHost
import settings.SettingsSource
import state.SavedStateDelegate
import tech.dravalia.ads.banner.DefaultBannerAdLayout
import trial.TrialComponent
import trial.TrialComponentImpl
import trial.TrialDetailsCollector
import trial.TrialHost
import trial.TrialStateCollector
import tuner.TunerHost
import app.tuning2.TuningFragment
import app.ui.feedback.applyInitialPadding
import app.ui.feedback.applyWindowInsets

class MainActivity : AppCompatActivity(R.layout.activity_main),
  ContainerHost,
  ConsentProvider,
  BillingProduct,
  TrialHost,
  TunerHost,
  SettingsHost,
  FeedbackHost,
  AskPermsHost,
  ComponentCallbacks {

  /**
   * Supplies the container id that holds the tuning fragment and, after onSettingsChanged, the
   * PreferenceGroup that replaces it.
   */
  @JvmField
  val containerIds = ContainerIds()

  /** Receives the result of the permission request that the permission fragment makes. */
  override var onPermsResult: ((Map<String, Boolean>) -> Unit)? = null

  /**
   * Built on first access through appComponent; every component getter below reads through it.
   */
  private val appComponentLazy = lazy { ActivityComponentImpl(this) }
  /**
   * Created on first use in onCreate, before super.onCreate, because saved state must be merged
   * into the bundle first.
   */
  private val savedStateLazy = lazy { SavedStateDelegate(this) }

  /**
   * Builds a new AdsComponent on every call, so onCreate gets a fresh wrapper each time it calls
   * this.
   */
  fun adsComponent(): AdsComponent = AdsComponent(appComponent.getAdHelper().adManager)

  val appComponent: ActivityComponentImpl get() = appComponentLazy.value

  override fun purchases(): PurchasesComponent = purchasesComponent()

  override fun trialComponent(): TrialComponent = appComponent.appComponent.trialComponent()

  /**
   * The order is fixed: the saved-state restore, then super.onCreate, then window setup, then the
   * fragment, then the collectors.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Before super.onCreate the registry is not yet restored, so in debuggable builds a restored
    // registry here throws immediately.
    if (isDebuggable(this) && savedStateRegistry.isRestored) {
      throw IllegalStateException("Call fixMemoryLeakOnExit() before super.onCreate()")
    }
    // Avoids the leak on exit from the task root on Android 10
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot) {
      onBackPressedDispatcher.addCallback(FinishOnBackPressedCallback(this))
    }
    // Reading the property forces the lazy delegate to be created here, ahead of super.onCreate.
    val savedStateDelegate = savedStateDelegate
    // On a fresh start no stored state belongs to this launch, so entries left by processes that
    // are no longer running are deleted.
    if (savedInstanceState == null) {
      val activityManager = checkNotNull(
        ContextCompat.getSystemService(savedStateDelegate.context, ActivityManager::class.java)
      )
      // Adds this process's pid even if runningAppProcesses is null or omits it; for example,
      // running pids {1200} plus own pid 4321 give two live prefixes.
      val pids = (activityManager.runningAppProcesses ?: emptyList())
        .map { it.pid }
        .toSet() + Process.myPid()
      val storage = savedStateDelegate.storage
      // Uses the same prefix format that onSaveInstanceState writes, and the closing "]:" keeps
      // pid 12 from matching keys written by pid 123.
      val livePrefixes = pids.map { "tech.dravalia.common.state.SavedStateDelegate.state[pid$it]:" }
      val preferences = storage.preferences
      val stateKeys = preferences.all.keys
        .filterNotNull()
        .filter { it.startsWith("tech.dravalia.common.state.SavedStateDelegate.state") }
      // Drops states saved by processes that are no longer running
      val editor = preferences.edit()
      for (key in stateKeys) {
        if (livePrefixes.none { key.startsWith(it) }) {
          editor.remove(key)
        }
      }
      // apply() writes asynchronously, so onCreate does not block on disk.
      editor.apply()
    } else {
      // A state id here means onSaveInstanceState moved an oversized bundle to preferences.
      val stateId = savedInstanceState.getString("tech.dravalia.common.state.SavedStateDelegate.savedStateId")
      if (stateId != null) {
        val storage = savedStateDelegate.storage
        val key = storage.findKey(stateId)
        val encoded = if (key != null) storage.preferences.getString(key, null) else null
        val bytes = if (encoded != null) Base64.decode(encoded, Base64.DEFAULT) else null
        // The entry is removed after it is read, so each stored state is restored at most once.
        val savedKey = storage.findKey(stateId)
        if (savedKey != null) {
          val editor = storage.preferences.edit()
          editor.remove(savedKey)
          editor.apply()
        }
        // unmarshall leaves the parcel position at the end, so setDataPosition(0) is needed before
        // readBundle; the parcel goes back to the pool after use.
        val restored = if (bytes != null) {
          val parcel = Parcel.obtain()
          parcel.unmarshall(bytes, 0, bytes.size)
          parcel.setDataPosition(0)
          val bundle = parcel.readBundle(SavedStateDelegate::class.java.classLoader)
          parcel.recycle()
          bundle
        } else {
          null
        }
        if (restored != null) {
          // Merged into the incoming bundle so that super.onCreate below sees the full state.
          savedInstanceState.putAll(restored)
        }
      }
    }

    // Must follow the restore, because it hands savedInstanceState to the saved-state registry and
    // the fragment manager.
    super.onCreate(savedInstanceState)

    // Debug-only checks that throw if setup would break edge-to-edge: the registry must be
    // restored, the status bar must be transparent from the theme and softInputMode must include
    // adjustResize.
    if (isDebuggable(this)) {
      if (!savedStateRegistry.isRestored) {
        throw IllegalStateException("Call setupEdgeToEdge() after super.onCreate()")
      }
      if (window.statusBarColor != Color.TRANSPARENT) {
        throw IllegalStateException("Make status bar transparent in xml to avoid color flickering")
      }
      if ((window.attributes.softInputMode and SOFT_INPUT_ADJUST_RESIZE) == 0) {
        throw IllegalStateException("Add adjustResize to softInputMode or disable requireAdjustResize")
      }
    }
    with(window) {
      // Lets content draw behind the system bars; applyWindowInsets below then turns the insets
      // into padding.
      WindowCompat.setDecorFitsSystemWindows(this, false)
      // Dark mode comes from the configuration's night bits, not from the app theme setting.
      val isDarkMode = (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
      val contentView: View = findViewById(android.R.id.content)!!
      val insetsController = WindowInsetsControllerCompat(this, contentView)
      val params = WindowStyleParams(this, isDarkMode, insetsController)
      // Branches go from the newest API level down, so the first match wins; for example, API 27
      // fails the Q check and takes the O branch.
      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> VariantFunction.transparentBars.apply(params)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> VariantFunction.scrimNavigationBar.apply(params)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> VariantFunction.transparentStatusBar.apply(params)
        else -> VariantFunction.translucentBars.apply(params)
      }
    }
    // The cutout mode helper is chosen by API level; below P nothing is applied.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window?.attributes?.let { CutoutModeCompat.applyApi30(it) }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      window?.attributes?.let { CutoutModeCompat.applyApi28(it) }
    }
    applyWindowInsets(findViewById(android.R.id.content)!!, ApplyInsetsPadding(2))

    // Only on a first creation; after recreation the fragment manager restores the fragment
    // itself, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      // commitNow attaches the fragment before onCreate returns.
      supportFragmentManager.commitNow {
        add(containerIds.containerId, TuningFragment())
      }
    }

    // Read once, before the ad collectors start, and this value alone decides whether interstitial
    // preloading is launched below.
    val hasInterstitial = adsComponent().config.interstitialUnitId() != null
    // Launched in lifecycleScope, so the starter is cancelled when the activity is destroyed.
    lifecycleScope.launch(block = SessionStarter(this, null))
    (sessionModel() as SessionModelImpl).events.launchOn(this, SessionEventCollector(this, null))
    (sessionModel() as SessionModelImpl).messages.launchOn(this, SessionMessageCollector(this, null))

    val banner = findViewById<DefaultBannerAdLayout>(R.id.mainBannerAd)!!
    // Kept hidden until BannerUnitCollector handles a value from bannerHidden.
    banner.visibility = View.GONE
    // A single holder shared by every BannerUnitCollector call for this activity; it starts out
    // holding null.
    val shownUnit = Ref.ObjectRef<CoroutineScope?>()
    // Collects only while at least STARTED and skips repeated equal values, so the banner is only
    // touched when its hidden state actually changes.
    adsComponent().config.bannerHidden()
      .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
      .distinctUntilChanged()
      .onEach(BannerUnitCollector(banner, shownUnit, this, null))
      .launchIn(lifecycleScope)
    applyInitialPadding(banner, 143, BannerLayoutApplier(true))
    val bannerParent = banner.parent as ViewGroup
    applyWindowInsets(bannerParent, BannerInsetsListener(banner))
    // flowOn covers the producer, distinctUntilChanged and onEach, so view layout work runs on the
    // main thread; flowWithLifecycle sits after flowOn, so collection stops below STARTED.
    callbackFlow(LayoutChangesProducer(banner, false, null))
      .distinctUntilChanged()
      .onEach(BannerLayoutCollector(banner, bannerParent, null))
      .flowOn(Dispatchers.Main.immediate)
      .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
      .launchIn(lifecycleScope)

    // Preloading runs in lifecycleScope and is cancelled on destroy.
    if (hasInterstitial) {
      if (adsComponent().config.interstitialUnitId() == null) {
        reportError(this, Exception("Provide default interstitial unit id"))
      }
      lifecycleScope.launch(block = InterstitialPreloader(this, null))
    }

    (trialComponent() as TrialComponentImpl).details
      .launchOnState(this, Lifecycle.State.RESUMED, TrialDetailsCollector(this, null))
    (trialComponent() as TrialComponentImpl).trial
      .launchOnState(this, Lifecycle.State.RESUMED, TrialStateCollector(this, null))
    // Each purchase flow gets its own collector; updates and status are registered with RESUMED
    // through launchOnState, while the flow and buy messages use launchOn.
    purchasesComponent().purchaseRepo.updates()
      .launchOnState(this, Lifecycle.State.RESUMED, PurchaseUpdateCollector(this, null))
    purchasesComponent().purchaseRepo.flow().launchOn(this, PurchaseFlowCollector(this, null))
    purchasesComponent().purchaseRepo.status()
      .launchOnState(this, Lifecycle.State.RESUMED, PurchaseStatusCollector(this, null))
    purchasesComponent().purchaseRepo.buyMessages().launchOn(this, ProductsCollector(this, 10000, null))
    // Passed to SettingsCollector together with every theme value.
    val settingsSource = SettingsSource.MAIN
    (appComponent.getThemeSettings() as ThemeSetting).theme
      .launchOn(this, SettingsCollector(this, settingsSource, null))

    // Registration happens in onCreate, before the activity is STARTED, as the result API
    // requires; the launcher is handed to FeedbackEventCollector.
    val launcher = registerForActivityResult(ActivityLaunchContract(), ResultCallback(18))
    (feedbackComponent() as FeedbackComponentImpl).events
      .launchOnState(this, Lifecycle.State.RESUMED, FeedbackEventCollector(launcher, null))
    (feedbackComponent() as FeedbackComponentImpl).dialogs.launchOn(this, FeedbackDialogCollector(this, null))
    (feedbackComponent() as FeedbackComponentImpl).results.launchOn(this, FeedbackResultCollector(this, null))
  }

  /**
   * super fills outState first, so the size measured below includes the fragment and view state.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val savedStateDelegate = savedStateDelegate
    val stateId = savedStateDelegate.stateId
    val parcel = Parcel.obtain()
    parcel.writeBundle(outState)
    val bytes = parcel.marshall()
    parcel.recycle()
    // Large states are moved to preferences to avoid TransactionTooLargeException
    if (bytes.size > savedStateDelegate.maxSize) {
      Log.d("SavedStateDelegate", "Bundle size is ${bytes.size / 1024} kb, saving to disk")
      // The bundle is cleared even if the write fails; on OutOfMemoryError only a toast is shown
      // and the state is lost.
      outState.clear()
      try {
        val storage = savedStateDelegate.storage
        val pid = Process.myPid()
        val editor = storage.preferences.edit()
        // The pid prefix lets a later fresh start drop this entry once the process is gone; for
        // example, pid 4321 writes the key prefix plus stateId.
        val prefix = "tech.dravalia.common.state.SavedStateDelegate.state[pid$pid]:"
        editor.putString(prefix + stateId, Base64.encodeToString(bytes, Base64.DEFAULT))
        editor.apply()
        // Only this id stays in the bundle, and onCreate uses it to find and remove the stored
        // entry.
        outState.putString("tech.dravalia.common.state.SavedStateDelegate.savedStateId", stateId)
      } catch (e: OutOfMemoryError) {
        val applicationContext = savedStateDelegate.context.applicationContext
        val text = applicationContext.getString(R.string.save_state_oom)
        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
      }
    }
  }

  override fun purchaseHost(): PurchaseHost = purchasesComponent()

  override fun getConsentManager(): ConsentHost = appComponent.getConsentHost()

  /** Opens the settings screen over the tuning screen; back returns to it. */
  override fun onSettingsChanged() {
    // commit is asynchronous, and addToBackStack(null) is what lets back pop the settings screen
    // off.
    supportFragmentManager.commit {
      replace(containerIds.containerId, PreferenceGroup())
      addToBackStack(null)
    }
  }

  override fun getDetails(): PurchaseManager = appComponent.getDetails()

  override fun getState(): BillingController = appComponent.getState()

  override fun feedbackComponent(): FeedbackComponent = appComponent.appComponent.feedbackComponent()

  /**
   * Builds a new SessionModelImpl on every call, so the events and messages in onCreate come from
   * separate instances; the cast throws if the consent host is not a ConsentHelper.
   */
  override fun sessionModel(): SessionModel = SessionModelImpl(appComponent.getConsentHost() as ConsentHelper)

  fun purchasesComponent(): PurchasesComponent = appComponent.getPurchaseManager()

  /**
   * Reading it creates the delegate lazily; both onCreate and onSaveInstanceState read it.
   */
  private val savedStateDelegate get() = savedStateLazy.value
}
