package app.tuning2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final q7.a_2 action;
    public final int actionId;

    public ActionClickListener(int actionId, q7.a_2 action) {
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        q7.a_2 action = this.action;
        switch (actionId) {
            case 0:
                g5.o_2.l(action, "$onNote");
                action.b();
                break;
            default:
                g5.o_2.l(action, "$install");
                action.b();
                break;
        }
    }
}
