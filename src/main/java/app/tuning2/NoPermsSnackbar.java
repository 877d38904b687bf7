/*
 * Configures the Snackbar passed as its single argument. It sets the text from a string resource
 * and adds an action that sends a fresh RECORD_AUDIO request through the tuning component's
 * permission launcher.
 */
package app.tuning2;

import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ru.ee.R;

/**
 * Snackbar set-up for a capture that failed for want of the microphone permission: says so, and
 * its action asks for the permission again.
 */
public final class NoPermsSnackbar extends Lambda<Object> implements Function1<Object, Object> {
    public final TuningFragment fragment;

    public NoPermsSnackbar(TuningFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Snackbar snackbar = (Snackbar) value;
        snackbar.setText(R.string.af_required_perms);
        // The launcher is looked up when the action is tapped. It skips the request if no activity
        // is resumed, and no extras Bundle is passed.
        snackbar.setAction(R.string.af_allow, view -> fragment.getTuningComponent().tuner.permsHelper.launcher
                .request(Collections.singletonList("android.permission.RECORD_AUDIO"), null));
        return Unit.INSTANCE;
    }
}
