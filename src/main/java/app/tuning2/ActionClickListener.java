/*
 * Click listener that runs a stored Function0 on every click. The actionId chosen at construction
 * only changes which parameter name the null check reports; both branches invoke the same action.
 */
package app.tuning2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int actionId;

    public ActionClickListener(int actionId, Function0 action) {
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Function0 action = this.action;
        // NoteViewHolder passes id 0 for note button taps.
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "$onNote");
                action.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(action, "$install");
                action.invoke();
                break;
        }
    }
}
