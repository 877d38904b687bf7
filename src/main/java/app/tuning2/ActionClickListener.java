package app.tuning2;

import android.view.View;

import kotlin.jvm.functions.Function0;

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
        switch (actionId) {
            case 0:
                g5.o_2.l(action, "$onNote");
                action.invoke();
                break;
            default:
                g5.o_2.l(action, "$install");
                action.invoke();
                break;
        }
    }
}
