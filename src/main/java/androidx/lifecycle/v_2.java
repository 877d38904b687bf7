package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import checks.Checks;
import dispatch.ActivityEvents;

public final class v_2 extends h_2 {
    @Override
    public void onActivityCreated(final Activity activity, final Bundle bundle) {
        Checks.requireParameter(activity, "activity");
        int reportFragmentId = u0_2.v;
        // Every created activity is attached, and the saved bundle is ignored.
        ActivityEvents.attach(activity);
    }
}
