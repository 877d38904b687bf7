/*
 * Drops triggers that arrive within 500 ms of the last accepted one; view clicks, menu clicks and
 * direct invoke calls share lastClickTime, so an accepted trigger on one path suppresses the
 * others.
 */
package app.ui;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DebouncedClickHandler implements View.OnClickListener, MenuItem.OnMenuItemClickListener, Function0<Object> {
    public final Function0 action;
    public final int intervalMillis;
    /**
     * Starts at 0, and only accepted triggers update it, so dropped triggers never extend the
     * wait.
     */
    public long lastClickTime;

    public DebouncedClickHandler(Function0 action) {
        this.intervalMillis = 500;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        long now = SystemClock.elapsedRealtime();
        // The comparison is strict: after an accepted trigger at 1000 ms, one at 1500 ms is
        // dropped and one at 1501 ms runs.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now;
            action.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now;
            action.invoke();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        long now = SystemClock.elapsedRealtime();
        // A suppressed click returns false, which leaves the menu event unconsumed.
        if (now - lastClickTime <= intervalMillis) {
            return false;
        }
        lastClickTime = now;
        action.invoke();
        return true;
    }
}
