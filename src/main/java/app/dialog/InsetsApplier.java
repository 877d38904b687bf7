/*
 * Two shared inset callbacks, picked by kind, that pad a view by the system-bar insets it
 * receives. Kind 0 gives an AppBarLayout top padding. Any other kind gives a RecyclerView bottom
 * padding. Each invocation returns Unit, and both instances are created once in the static block.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.core.graphics.Insets;
import app.ui.feedback.ViewHelper;
import kotlin.Unit;

import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Lambda;

public final class InsetsApplier extends Lambda<Object> implements Function2<Object, Object, Object> {

    public static final InsetsApplier APP_BAR_INSETS;

    public static final InsetsApplier RECYCLER_INSETS;

    public final int kind;

    public InsetsApplier(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view, Object systemBarInsets) {
        // Kind 0 is the only case that expects an AppBarLayout. Every other kind casts the view to
        // RecyclerView, so passing the wrong view type throws ClassCastException.
        switch (kind) {
            case 0: {
                AppBarLayout appBar = (AppBarLayout) view;
                Insets insets = (Insets) systemBarInsets;
                Intrinsics.checkNotNullParameter(appBar, "$this$onInsetsFromSystemBars");
                Intrinsics.checkNotNullParameter(insets, "it");

                // Only the top offset is given, taken from the system bars, so app bar content
                // clears the status area.
                ViewHelper.applyPaddingOffsets(appBar, null, insets.top, null, null);
                return Unit.INSTANCE;
            }
            default:
                RecyclerView recyclerView = (RecyclerView) view;
                Insets insets = (Insets) systemBarInsets;
                Intrinsics.checkNotNullParameter(recyclerView, "$this$onInsetsFromSystemBars");
                Intrinsics.checkNotNullParameter(insets, "it");

                // Only the bottom offset is given, so the list's last rows can scroll clear of the
                // bottom system bar while its other padding stays as it was.
                ViewHelper.applyPaddingOffsets(recyclerView, null, null, null, insets.bottom);

                return Unit.INSTANCE;
        }
    }

    static {
        // The kind values here must match the switch in invoke: 0 selects the app-bar branch, and
        // 1 falls into the RecyclerView branch.
        InsetsApplier instance = new InsetsApplier( 0);
        APP_BAR_INSETS = instance;
        instance = new InsetsApplier( 1);
        RECYCLER_INSETS = instance;
    }

}
