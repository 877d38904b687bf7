/*
 * Bottom sheet that lists the saved tuning presets for the user to choose from. When its view is
 * created it binds the list. It then combines three things into one flow of sorted TuningItem
 * lists: a boolean flow mapped from the purchase manager's state, the currently selected preset
 * and TuningListLoader. LifecycleCollector collects that flow with the view lifecycle and STARTED.
 * The constructor creates the adapter, the diff callback and the scrolled-to-selected flag, which
 * UpdateTuningListJob later reads to diff each new list into the list. TuningListLoader reads the
 * weighted tunings list to rate each row.
 */
package app.tuning2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;
import app.ui.ValueChangeCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.databinding.SelectTuningBinding;
import app.di.ActivityComponent;
import app.di.ActivityComponentImpl;
import app.diff.Defaults;
import app.diff.ItemCallback;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;
import flow.MappedFlow;
import app.ui.feedback.ViewHelper;
import app.mapper.ItemMapper;
import app.delegate.PropertyDelegate;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.sheet.SheetDialogFragment;
import app.tuner2.TunerSettings;
import app.tuner2.TuningKey;
import app.tuning.PurchaseManager;
import kotlin.collections.CollectionsKt;
import app.view.ViewUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import ru.ee.R;

public final class SelectTuningDialog extends SheetDialogFragment {

    /**
     * Property metadata for the scrolledToSelected delegate; entry 0 is the only one and is passed
     * to every getValue and setValue on it.
     */
    public static final KProperty[] properties;
    /**
     * Preset keys paired with ratings; TuningListLoader finds a preset's rating by matching the
     * key's ordinal to the preset id.
     */
    public final List tunings;
    /**
     * Single-delegate adapter; UpdateTuningListJob diffs its current items against each new list
     * before replacing them.
     */
    public final ListDelegationAdapter adapter;
    /**
     * Flag backed by ViewUtils.booleanProperty with AlwaysFalse as its supplier;
     * UpdateTuningListJob sets it on the first list so later lists skip the first-list work.
     */
    public final PropertyDelegate scrolledToSelectedDelegate;
    /**
     * Callback handed to ItemDiffCallback for every list update.
     */
    public final ItemCallback itemCallback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme id 0 leaves the theme to the context's bottom sheet dialog theme.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
        // Fully expanded with skipCollapsed, so dragging down dismisses the sheet instead of
        // stopping at a collapsed height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        // Caps the sheet at 1200 pixels wide so it does not stretch across wide screens.
        dialog.getBehavior().setMaxWidth(1200);
        return dialog;
    }

    @Override
    public final void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);
        View view = requireView();
        // id always names the view being looked up, so the exception below reports whichever
        // lookup failed.
        int id = R.id.selectTuningRv;
        RecyclerView rv = (RecyclerView) ViewUtils.findChild(view, R.id.selectTuningRv);
        if (rv != null) {
            id = R.id.selectTuningTitle;
            if ((TextView) ViewUtils.findChild(view, R.id.selectTuningTitle) != null) {
                // The binding is built only after both the list and the title are found; the title
                // is checked but not kept.
                SelectTuningBinding binding = new SelectTuningBinding((LinearLayout) view, rv);
                rv.setAdapter(this.adapter);
                ViewHelper.applyWindowInsetsListener(rv, (Function2) InsetsHandler.recyclerInsets);
                rv.addItemDecoration(new ScrollIndicatorDecoration(rv));
                // The purchase manager's state flow is mapped twice, first with MappedFlow kind 0
                // and then kind 4, into the boolean that TuningListLoader takes as its first
                // argument.
                PurchaseManager audio = this.getTuningScope();
                Intrinsics.checkNotNullParameter(audio, "<this>");
                Flow tuning = audio.getStateFlow();
                MappedFlow fAll = new MappedFlow(tuning, 0);
                MappedFlow fTypes = new MappedFlow(fAll, 4);
                var component = (ActivityComponentImpl) ActivityComponent.lookup.componentOf(this);
                // The selected-preset flow from the tuner settings; each value becomes
                // TuningListLoader's selected preset, which it dereferences, so it must not emit
                // null.
                Flow currentTuning = (Flow) ((TunerSettings) component.getTunerRepository())
                        .currentTuning.getValue();
                TuningListLoader listLoader = new TuningListLoader(this, null);
                // combine emits a new list whenever either source emits, but only after both have
                // emitted at least once.
                Flow flow = FlowKt.combine(fTypes, currentTuning, listLoader);
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                Lifecycle.State state = Lifecycle.State.STARTED;
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                // The job runs in the view lifecycle's coroutine scope, so it is cancelled when
                // the view is destroyed; LifecycleCollector also receives STARTED along with the
                // flow and binding.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleCollector(flow, lifecycle, state,
                                this, binding));
                return;
            }
        }
        // Reached when either lookup fails; if the list exists but the title does not, id is
        // R.id.selectTuningTitle and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The tuning scope is the activity component's getPurchaseManager result.
     */
    public final PurchaseManager getTuningScope() {
        ActivityComponent comp = ActivityComponent.lookup.componentOf(this);
        return comp.getPurchaseManager();
    }

    static {
        // The reference to scrolledToSelected is built once per class and identifies the flag to
        // its delegate.
        KProperty[] props = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                SelectTuningDialog.class, "scrolledToSelected", "getScrolledToSelected()Z", 0);
        Reflection.property1(reference);
        props[0] = reference;
        properties = props;
    }

    public SelectTuningDialog() {
        super(R.layout.dialog_select_tuning);
        // The delegate is resolved once against properties[0] and kept, so every read and write of
        // the flag goes through the same object.
        this.scrolledToSelectedDelegate = ViewUtils.booleanProperty(this, AlwaysFalse.INSTANCE,
                1).getValue(this, properties[0]);
        // TuningSelectionHandler kind 0, wrapped in a one-argument ValueChangeCallback, is called
        // by ItemCallback with each TuningItem during diffing.
        var diffKeyHandler = new TuningSelectionHandler(this, 0);
        this.itemCallback = new ItemCallback(new ValueChangeCallback(1,
                item -> diffKeyHandler.invoke((TuningItem) item)), Defaults.DEFAULT, null);
        // preset ranking used to order the list, higher first
        this.tunings = CollectionsKt.listOf(new Pair[]{
                new Pair(TuningKey.STANDARD, 10),
                new Pair(TuningKey.STANDARD_P1, 9),
                new Pair(TuningKey.STANDARD_M1, 8),
                new Pair(TuningKey.STANDARD_P2, 7),
                new Pair(TuningKey.STANDARD_M2, 6),
                new Pair(TuningKey.STANDARD_P3, 5),
                new Pair(TuningKey.STANDARD_M3, 4),
                new Pair(TuningKey.DROP_A, 3),
                new Pair(TuningKey.DROP_A_UP, 3),
                new Pair(TuningKey.DROP_B, 3),
                new Pair(TuningKey.DROP_C, 3),
                new Pair(TuningKey.DROP_C_UP, 3),
                new Pair(TuningKey.DROP_D, 3),
                new Pair(TuningKey.OPEN_C, 3),
                new Pair(TuningKey.OPEN_D, 3),
                new Pair(TuningKey.OPEN_D_MINOR, 3),
                new Pair(TuningKey.OPEN_G, 3),
                new Pair(TuningKey.MODAL_D, 2),
                new Pair(TuningKey.MODAL_G, 2)});
        // One delegate serves every row: TuningItemFilter accepts only TuningItem values,
        // item_tuning is the row layout, and ItemMapper wraps TuningSelectionHandler kind 1 as its
        // listener.
        AdapterDelegate[] delegates = new AdapterDelegate[1];
        var chooseHandler = new TuningSelectionHandler(this, 1);
        var listener = new ItemMapper(2, chooseHandler);
        var itemFilter = new TuningItemFilter(3);
        delegates[0] = (new DslListAdapterDelegate(R.layout.item_tuning, itemFilter, listener,
                InsetsHandler.inflater));
        this.adapter = new ListDelegationAdapter(delegates);
    }

    /**
     * The screen that opens this sheet (TuningFragment); TuningSelectionHandler makes the chosen
     * tuning current on it.
     */
    public interface Host {
    }

    /**
     * What a choice from the list is checked against.
     */
    public final TuningLimits getTuningLimits() {
        // A new TuningLimits is built on each call from the current context and purchase manager;
        // requireContext throws if the dialog is detached.
        return new TuningLimits(requireContext(), getTuningScope());
    }

    /**
     * The purchases a locked tuning needs, and the message shown when one is chosen without them.
     */
    public static final class TuningLimits {
        public final Context context;
        public final PurchaseManager products;

        public TuningLimits(Context context, PurchaseManager products) {
            this.context = context;
            this.products = products;
        }

        /** Shows the reason with the way to buy premium. */
        public final void showLimitMessage(String reason) {
            // Passes reason unchanged to the purchase manager's billing.showBuyMessage.
            products.billing.showBuyMessage(reason);
        }
    }
}
