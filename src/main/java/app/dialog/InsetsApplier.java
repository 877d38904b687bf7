package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAction;
import app.functions.BinaryFunction;
import androidx.core.graphics.Insets;
import app.ui.feedback.ViewHelper;
import app.util.Checks;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Two shared instances: kind 0 pads an app bar, and any other kind pads a RecyclerView.
 */
public final class InsetsApplier extends BaseAction implements BinaryFunction {

    public static final InsetsApplier APP_BAR_INSETS;

    public static final InsetsApplier RECYCLER_INSETS;

    public final int kind;

    public InsetsApplier(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                AppBarLayout toolbar = (AppBarLayout) p0;
                Insets insets = (Insets) p1;
                Checks.checkParameter(toolbar, "$this$onInsetsFromSystemBars");
                Checks.checkParameter(insets, "it");

                // Only the top offset is given, taken from the system bars, so toolbar content
                // clears the status area.
                ViewHelper.applyPaddingOffsets(toolbar, null, insets.top, null, null);
                return g7.h_2.a;
            }
            default:
                RecyclerView recyclerView = (RecyclerView) p0;
                Insets insets = (Insets) p1;
                Checks.checkParameter(recyclerView, "$this$onInsetsFromSystemBars");
                Checks.checkParameter(insets, "it");

                // Only the bottom offset is given, so the last items can scroll above the bottom
                // system bar.
                ViewHelper.applyPaddingOffsets(recyclerView, null, null, null, insets.bottom);

                return g7.h_2.a;
        }
    }

    static {
        // Created once and reused, so callers should take these constants instead of making new
        // instances.
        InsetsApplier temp = new InsetsApplier( 0);
        APP_BAR_INSETS = temp;
        temp = new InsetsApplier( 1);
        RECYCLER_INSETS = temp;
    }

}
