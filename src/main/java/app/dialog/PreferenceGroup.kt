/*
 * Hosts the settings list and serves the dialogs it opens. The theme store, consent host and
 * subscription info all come from the activity component, which is resolved lazily on first use.
 * onViewCreated wires insets, the back arrow and the RecyclerView, then collects the lazily built
 * rows flow through the view lifecycle. Each emitted list goes to an AsyncListDiffer adapter that
 * picks a row layout by item class, while ItemDiff decides which rows move or rebind.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentHost
import app.consent.ConsentOwner
import app.di.ActivityComponent
import app.settings.theme.ActionItem
import app.settings.theme.DefaultSelectThemeDialog
import app.settings.theme.DividerItem
import app.settings.theme.HeaderItem
import app.settings.theme.Item
import app.settings.theme.SettingsItemDelegates
import app.settings.theme.SliderItem
import app.settings.theme.ThemeSetting
import app.settings.theme.ToggleState
import app.ui.feedback.applyWindowInsetsListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.ee.R
import subscriptions.SubscriptionHost
import subscriptions.SubscriptionInfo

/**
 * The settings screen: a list of purchases, appearance, tuning and other rows, built by
 * PreferenceScreenBuilder from the stored settings each time one of them changes.
 */
class PreferenceGroup : Fragment(R.layout.fragment_settings), DefaultSelectThemeDialog.Host, SubscriptionHost, ConsentOwner {

    /**
     * Resolved once, on first access, and reused by every getter below and by settingsOf.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val component: Lazy<ActivityComponent> = lazy(SettingsAction(this, 0) as () -> ActivityComponent)

    /** The list rows, shared while the screen is at least started. */
    @Suppress("UNCHECKED_CAST")
    private val rows: Flow<Any?> by lazy(SettingsAction(this, 4) as () -> Flow<Any?>)

    /**
     * Each item class maps to its own row layout. The differ compares successive lists with
     * ItemDiff off the main thread.
     */
    private val adapter = AsyncListDifferDelegationAdapter(
        ItemDiff,
        adapterDelegate<HeaderItem, Item>(R.layout.item_settings_header) { SettingsItemDelegates.textItemDelegate(this) },
        adapterDelegate<DividerItem, Item>(R.layout.item_settings_divider) { SettingsItemDelegates.emptyItemDelegate(this) },
        adapterDelegate<SliderItem, Item>(R.layout.item_settings_slider) { SettingsItemDelegates.sliderItemDelegate(this) },
        adapterDelegate<ToggleState, Item>(R.layout.item_settings_switch) { SettingsItemDelegates.textDescItemDelegate(this) },
        adapterDelegate<ActionItem, Item>(R.layout.item_settings_text) { SettingsItemDelegates.titleItemDelegate(this) },
    )

    /** The theme store; DefaultSelectThemeDialog reads the current theme from it. */
    fun settings(): Any = themeSetting()

    /**
     * Casts the component's theme settings; the cast throws if they are of another type.
     */
    override fun themeSetting(): ThemeSetting = component.value.themeSettings as ThemeSetting

    fun consentHelper(): ConsentHost = component.value.consentHost

    override fun getConsentManager(): ConsentHost = consentHelper()

    /**
     * The lambda reads premiumId each time it is called, not once when this object is built.
     */
    override fun getSubscriptionInfo(): SubscriptionInfo =
        SubscriptionInfo { component.value.purchaseManager.billing.premiumId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = ViewCompat.requireViewById<AppBarLayout>(view, R.id.settingsAppBar)
        appBar.applyWindowInsetsListener { v, insets -> InsetsApplier.APP_BAR_INSETS.invoke(v, insets) }
        ViewCompat.requireViewById<MaterialToolbar>(view, R.id.settingsToolbar).setNavigationOnClickListener {
            // The toolbar arrow goes through the activity's back dispatcher, so it behaves like
            // the system back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.settingsList)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        list.applyWindowInsetsListener { v, insets -> InsetsApplier.RECYCLER_INSETS.invoke(v, insets) }
        // Uses the view lifecycle rather than the fragment's, so collection ends with the view and
        // starts again for a recreated one.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = LifecycleStateCollector(rows, owner.lifecycle, Lifecycle.State.STARTED) {
                @Suppress("UNCHECKED_CAST")
                adapter.items = it as List<Item>
            }
        )
    }

    /**
     * Two rows count as the same row when their iconItemDelegate keys are equal, so a row keeps
     * its position while its value changes. Contents compare with equals, so a changed value, such
     * as a flipped toggle, rebinds that row.
     */
    private object ItemDiff : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
            SettingsItemDelegates.iconItemDelegate(oldItem) == SettingsItemDelegates.iconItemDelegate(newItem)

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
    }

    companion object {
        /** The tuner settings (TunerSettings) that the tuning rows show and change. */
        @JvmStatic
        fun settingsOf(group: PreferenceGroup): Any = group.component.value.tunerRepository
    }
}
