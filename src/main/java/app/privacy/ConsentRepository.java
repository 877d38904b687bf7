/*
 * A plain holder of the application, the preference store and a lifecycle, exposed to the app
 * component as its ConsentState.
 */
package app.privacy;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;

/**
 * The consent store of the app component, over no_backup_prefs. The consent answer itself is kept
 * by the consent SDK.
 */
public final class ConsentRepository implements ConsentState {
    /**
     * A single static instance that every repository shares; as a bare Object, it has no members
     * to call.
     */
    public static final Object companion = new Object();

    public final Application app;
    public final SharedPreferences prefs;
    public final Lifecycle lifecycle;

    public ConsentRepository(Application app, SharedPreferences prefs, Lifecycle lifecycle) {
        this.app = app;
        this.prefs = prefs;
        this.lifecycle = lifecycle;
    }
}
