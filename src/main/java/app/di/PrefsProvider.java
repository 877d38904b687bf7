/*
 * Lazy producer chosen by kind, used by DefaultAppComponent. Kind 0 opens the private
 * "backup_prefs" SharedPreferences, kind 1 opens "no_backup_prefs", and any other kind builds a
 * SoundPlayer for the application. DefaultAppComponent wraps each instance in a Kotlin Lazy, so
 * each producer runs at most once there.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.audio.SoundPlayer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import app.ui.PreferenceDelegatesKt;

public final class PrefsProvider extends Lambda<Object> implements Function0<Object> {

    public final int kind;

    public PrefsProvider(Application application, int kind) {
        super(0);
        this.kind = kind;
        this.application = application;
    }

    public final Application application;

    /**
     * Only kind 0 maps to backup_prefs. Every other kind, including 2, gets no_backup_prefs,
     * though invoke calls this only for kinds 0 and 1.
     */
    public final SharedPreferences getPrefs() {
        int kind = this.kind;
        Context context = this.application;
        switch (kind) {
            case 0: {
                KProperty[] properties = PreferenceDelegatesKt.delegatedProperties;
                Intrinsics.checkNotNullParameter(context, "<this>");
                SharedPreferences prefs = context.getSharedPreferences("backup_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                return prefs;
            }
            default: {
                KProperty[] properties = PreferenceDelegatesKt.delegatedProperties;
                Intrinsics.checkNotNullParameter(context, "<this>");
                SharedPreferences prefs = context.getSharedPreferences("no_backup_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                return prefs;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return getPrefs();
            case 1:
                return getPrefs();
            default:
                // Covers kind 2 and any other value; getPrefs is not consulted.
                return new SoundPlayer(application);
        }
    }
}
