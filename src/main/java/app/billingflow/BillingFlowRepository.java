/*
 * Holds the application, a lifecycle and a preferences file in public final fields that are set
 * once in the constructor. It implements BillingFlow with no members of its own.
 */
package app.billingflow;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;

/**
 * The billing flow state, kept in no_backup_prefs for the process lifetime.
 */
public final class BillingFlowRepository implements BillingFlow {

    /**
     * Companion's constructor is private, so this field is the only instance of it.
     */
    public static final Companion companion = new Companion();

    public final Application app;
    public final Lifecycle lifecycle;
    public final SharedPreferences prefs;

    public BillingFlowRepository(Application app, Lifecycle lifecycle, SharedPreferences prefs) {
        this.app = app;
        this.lifecycle = lifecycle;
        this.prefs = prefs;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
