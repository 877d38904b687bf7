/*
 * Holds the interstitial state for tuning: the ad manager, fields for the current mode, a pending
 * note and the last tuning, and a note-stop counter. The counter's delegate reads and writes an
 * int in prefs on every access.
 */
package app.tuning;

import android.content.SharedPreferences;

import ads.AdManager;
import app.delegate.PropertyDelegate;
import app.tuner2.TuningPreset;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * When tuning shows interstitials (the policy lives in its callers and in ads.Interstitials):
 * an ad loads on entering auto mode or on the first note tap, and shows when going from auto to
 * manual or after three note stops. state counts the note stops in prefs; source tells whether a
 * full-screen ad is showing.
 */
public final class AdHelper {
    public static final Object companion = new Object();

    /** The note-stop counter that state backs. */
    public static final KProperty[] properties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdHelper.class, "noteStops", "getNoteStops()I", 0))
    };

    public final SharedPreferences prefs;
    public final AdManager adManager;
    /**
     * source is the same AdManager instance as adManager.
     */
    public final AdManager source;
    public final PropertyDelegate state;

    public Object mode;
    public Integer pendingNote;
    public TuningPreset lastTuning;

    public AdHelper(SharedPreferences prefs, AdManager adManager) {
        this.prefs = prefs;
        this.adManager = adManager;
        this.source = adManager;
        // The delegate keeps no cached copy, so each read goes to prefs and returns 0 when no
        // count has been stored yet.
        this.state = new PropertyDelegate() {
            private static final String KEY = "app.tuning.AdHelper.noteStops";

            @Override
            public void setValue(Object thisRef, KProperty property, Object value) {
                // The value must be a Number. apply() writes to disk asynchronously, but later
                // reads in this process see the new value at once.
                prefs.edit().putInt(KEY, ((Number) value).intValue()).apply();
            }

            @Override
            public Object getValue(Object thisRef, KProperty property) {
                return prefs.getInt(KEY, 0);
            }
        };
    }
}
