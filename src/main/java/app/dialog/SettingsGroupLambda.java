/*
 * Serves two uses, chosen by constructor. The screen form fills the other group, adding a GDPR
 * action item that runs a ComponentCallbackTask only when the flag is true. The action form wraps
 * a callback on a resumed fragment and runs it unless a dialog is already among that fragment's
 * children. Both forms return Unit.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;

import ads.ComponentCallbackTask;

import kotlin.jvm.internal.Intrinsics;
import app.settings.theme.ActionItem;
import app.settings.theme.PreferenceScope;
import kotlin.Unit;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class SettingsGroupLambda extends Lambda<Object> implements Function1<Object, Object> {

    public final int mode;

    public final Object owner;

    public final boolean flag;

    /**
     * The screen form: mode 0 with flag carrying whether privacy options are required.
     */
    public SettingsGroupLambda(PreferenceGroup screen,
                               boolean flag) {
        super(1);
        this.mode = 0;
        this.owner = screen;
        this.flag = flag;
    }

    /**
     * flag is always true in this mode, so the dialog check always runs. owner is later cast to
     * Function1 and must be one.
     */
    public SettingsGroupLambda(Function1 action) {
        super(1);
        this.mode = 1;
        this.owner = action;
        this.flag = true;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (mode) {
            case 0: {
                PreferenceGroup screen = (PreferenceGroup) owner;
                PreferenceScope scope = (PreferenceScope) argument;
                Intrinsics.checkNotNullParameter(scope, "$this$otherGroup");
                Intrinsics.checkNotNullParameter(screen, "<this>");
                ActionItem item = null;
                // The result is discarded. The call throws IllegalStateException if the fragment
                // is not attached to a context, so the group is never built for a detached screen.
                screen.requireContext();
                if (flag) {
                    // The task is bound to the screen, so tapping the GDPR item acts on this
                    // fragment.
                    ComponentCallbackTask task = new ComponentCallbackTask(screen, 0);
                    item = new ActionItem("GDPR", null, null,  task, 26);
                }

                // With flag false, item stays null and the group is left with no entry from this
                // lambda.
                if (item != null) {
                    scope.add(item);
                }

                return Unit.INSTANCE;
            }
            default: {
                Fragment resumedFragment = (Fragment) argument;
                Intrinsics.checkNotNullParameter(resumedFragment, "resumedFragment");

                if (flag) {
                    // Only direct children of the resumed fragment's child manager are checked,
                    // not dialogs shown elsewhere.
                    List fragments = resumedFragment.getChildFragmentManager().getFragments();
                    Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                    scan:
                    {
                        List list = fragments;
                        if (list instanceof Collection) {
                            // An empty child list skips the scan, so the action runs.
                            if (list.isEmpty()) {
                                break scan;
                            }
                        }

                        // skip when a dialog is already shown in the resumed fragment
                        for (Object element : list) {
                            // Any DialogFragment child stops the action. Children [SomeFragment,
                            // PitchAlgorithmDialog] give an early return, while [SomeFragment]
                            // lets it run.
                            if (element instanceof DialogFragment) {
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }

                ((Function1) owner).invoke(resumedFragment);

                return Unit.INSTANCE;
            }
        }
    }
}
