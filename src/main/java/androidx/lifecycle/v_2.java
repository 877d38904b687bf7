/*
 * On each activity creation, checks that the activity is non-null and attaches ActivityEvents to
 * it; the saved bundle is not read.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import dispatch.ActivityEvents;

public final class v_2 extends h_2 {
    @Override
    public void onActivityCreated(final Activity activity, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int reportFragmentId = u0_2.v;
        ActivityEvents.attach(activity);
    }
}
