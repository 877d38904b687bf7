package app.tuning2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.f1_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.Binder;
import app.adapter.ItemAdapter;
import app.base.PropertyReference;
import app.base.Reflection;
import app.binders.LayoutBinder;
import app.ui.ValueChangeCallback;
import app.concurrent.CoroutineUtils;
import app.databinding.SelectTuningBinding;
import app.di.ActivityComponent;
import app.di.ActivityComponentImpl;
import app.diff.Defaults;
import app.diff.ItemCallback;
import app.flow.state.StateFlow;
import app.flow.state.StateFlowSource;
import app.flow.state.StateHolder;
import app.flow.state.StateMapper;
import app.ui.feedback.ViewHelper;
import app.mapper.ItemMapper;
import app.delegate.PropertyDelegate;
import app.results.CoroutineResults;
import app.scope.LifecycleScopes;
import app.sheet.SheetDialog;
import app.sheet.SheetDialogFragment;
import app.tuner2.TunerSettings;
import app.tuner2.TuningKey;
import app.tuning.TuningDetails;
import app.util.Checks;
import app.view.ViewUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import ru.ee.R;

/**
 * Bottom sheet listing the tuning presets. TuningListLoader builds and orders the list;
 * UpdateTuningListJob applies it.
 */
public final class SelectTuningDialog extends SheetDialogFragment {

    /**
     * properties[0] refers to scrolledToSelected. It must stay paired with
     * scrolledToSelectedDelegate, which UpdateTuningListJob reads and sets.
     */
    public static final KProperty[] properties;
    public final List tunings;
    public final ItemAdapter adapter;
    public final PropertyDelegate scrolledToSelectedDelegate;
    public final ItemCallback itemCallback;

    @Override
    public final Dialog d0() {
        SheetDialog dialog = new SheetDialog(this.X(), 0);
        // Edge-to-edge comes from the theme's enableEdgeToEdge attribute and is false when the
        // theme leaves it unset.
        dialog.edgeToEdgeEnabled = dialog.getContext()
                .getTheme()
                .obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge})
                .getBoolean(0, false);
        dialog.getBehavior().setState(3);
        dialog.getBehavior().skipCollapsed = true;
        dialog.getBehavior().maxWidth = 1200;
        return dialog;
    }

    @Override
    public final void U(Bundle bundle) {
        super.U(bundle);
        View view = this.Y();
        // id tracks the view being checked, so the exception below can name the missing one.
        int id = R.id.selectTuningRv;
        RecyclerView rv = (RecyclerView) ViewUtils.findChild(view, R.id.selectTuningRv);
        if (rv != null) {
            id = R.id.selectTuningTitle;
            // The title is only checked for presence; the binding keeps just the root and the
            // list.
            if ((TextView) ViewUtils.findChild(view, R.id.selectTuningTitle) != null) {
                SelectTuningBinding b = new SelectTuningBinding((LinearLayout) view, rv);
                rv.setAdapter(this.adapter);
                ViewHelper.setInsetsHandler(rv, InsetsHandler.insets);
                rv.i(new ScrollIndicatorDecoration(rv));
                TuningDetails audio = this.getTuningScope();
                Checks.checkNotNullParameter(audio, "<this>");
                StateFlowSource tuning = audio.getStateFlow();
                StateMapper fAll = new StateMapper(tuning, 0);
                StateMapper fTypes = new StateMapper(fAll, 4);
                var bil = (ActivityComponentImpl) ActivityComponent.companion.get(this);
                // The current tuning holder is read once here; the combined flow below follows it
                // from then on.
                StateHolder effect = (StateHolder) ((TunerSettings) bil.getBilling())
                        .currentTuning.getValue();
                TuningListLoader suspendLambda = new TuningListLoader(this, null);
                // Combines the mapped tuning scope state with the current tuning. TuningListLoader
                // receives them as the auto-mode flag and the selected preset.
                StateFlow flow = new StateFlow(fTypes, effect, suspendLambda, 0);
                f1_2 lifecycleOwner = this.A();
                // The list is collected only while this lifecycle owner is at least STARTED.
                Lifecycle.State state = Lifecycle.State.STARTED;
                lifecycleOwner.b();
                LifecycleRegistry registry = lifecycleOwner.y;
                CoroutineUtils.launch(LifecycleScopes.scopeOf(registry),
                        null, 0, new LifecycleCollector(flow, registry, state,
                                null, this, b), 3);
                return;
            }
        }
        // id names the first required view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The tuning scope is the activity component's getAdManager result.
     */
    public final TuningDetails getTuningScope() {
        ActivityComponent comp = ActivityComponent.companion.get(this);
        return comp.getAdManager();
    }

    static {
        // Index 0 is the only entry and must match the delegate built in the constructor.
        KProperty[] kPropArr = new KProperty[1];
        PropertyReference reference = new PropertyReference(
                SelectTuningDialog.class, "scrolledToSelected", "getScrolledToSelected()Z");
        Reflection.factory.getClass();
        kPropArr[0] = reference;
        properties = kPropArr;
    }

    public SelectTuningDialog() {
        super(R.layout.dialog_select_tuning);
        // The flag starts false, so only the first list that arrives triggers the scroll to the
        // selection.
        this.scrolledToSelectedDelegate = ViewUtils.booleanProperty(this, AlwaysFalse.INSTANCE,
                1).getValue(this, properties[0]);
        // Two handlers are used, with modes 0 and 1: this one feeds the diff callback and the
        // other feeds the item binder.
        var selectTuningHandler = new TuningSelectionHandler(this, 0);
        this.itemCallback = new ItemCallback(new ValueChangeCallback(1,
                selectTuningHandler), Defaults.DEFAULT, null);
        // preset ranking used to order the list, higher first
        this.tunings = CoroutineResults.listOf(new Pair[]{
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
        // The single binder inflates item_tuning for every element that TuningItemFilter accepts.
        Binder[] blA = new Binder[1];
        var tuningHandler = new TuningSelectionHandler(this, 1);
        var listener = new ItemMapper(2, tuningHandler);
        var itemFilter = new TuningItemFilter(3);
        blA[0] = (new LayoutBinder(R.layout.item_tuning, itemFilter, listener,
                InsetsHandler.inflater));
        this.adapter = new ItemAdapter(blA);
    }
}
