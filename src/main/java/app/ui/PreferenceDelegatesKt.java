/*
 * Builds PreferenceDelegate objects backed by SharedPreferences. Each typed factory wraps the
 * preferences in a PrefsProvider and picks a default supplier, reader and writer for its value
 * type. Every path ends in createPreference, which assembles the delegate and can write an
 * existing stored value back through it.
 */
package app.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.ModeFunction;
import androidx.lifecycle.KindProducer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import app.dialog.ProducerFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import app.tuner2.PrefsProvider;

import java.util.LinkedHashSet;

public abstract class PreferenceDelegatesKt {

    /**
     * The single property reference that createPreference passes as the KProperty argument when it
     * calls the delegate's getValue and setValue directly.
     */
    public static final KProperty[] delegatedProperties =
            { new MutablePropertyReference0Impl(PreferenceDelegatesKt.class, "pref", "<v#2>", 1) };

    static {
        new LinkedHashSet<>();
    }

    public static final PreferenceDelegate preferenceWithProvider(SharedPreferences prefs, String key, Function0 defValue) {
        Intrinsics.checkNotNullParameter(prefs, "<this>");
        return createPreference(
                new PrefsProvider(prefs, 1),
                key,
                new StringKeySupplier(
                        new ProducerFunction(2, defValue),
                        key, 0),
                new PreferenceReader(VariantFunction.boolIdentity, key, 0),
                new PreferenceWriter(0, VariantFunction.boolPassThrough),
                false);
    }

    /**
     * Bit 4 of flags replaces the provider with the int zero default, whatever was passed. That is
     * why the null check runs after the replacement: flags 4 accepts a null provider, while flags
     * 0 does not.
     */
    public static PreferenceDelegate preferenceWithDefault(SharedPreferences prefs, String key, Function0 defValueProvider, int flags) {
        if ((flags & 4) != 0) {
            defValueProvider = DefaultValueProvider.intZero;
        }
        Intrinsics.checkNotNullParameter(prefs, "<this>");
        Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
        return preferenceWithCodecs(
                new PrefsProvider(prefs, 3),
                key,
                new ProducerFunction(3, defValueProvider),
                VariantFunction.intIdentity,
                VariantFunction.intPassThrough,
                false);
    }

    /**
     * The reader is cast to Lambda, so it must extend kotlin.jvm.internal.Lambda, or this throws
     * ClassCastException.
     */
    public static final PreferenceDelegate preferenceWithCodecs(PrefsProvider prefs, String key, Function1 defaultSupplier, Function1 reader, Function1 writer, boolean persistOnInit) {
        return createPreference(
                prefs,
                key,
                new StringKeySupplier(defaultSupplier, key, 1),
                new PreferenceReader((Lambda) reader, key, 1),
                new PreferenceWriter(1, writer),
                persistOnInit);
    }

    public static PreferenceDelegate longPreference(SharedPreferences prefs, String key) {
        Intrinsics.checkNotNullParameter(prefs, "<this>");
        // Defaults come from longZero, a boxed Long 0.
        return createPreference(
                new PrefsProvider(prefs, 4),
                key,
                new StringKeySupplier(
                        new ProducerFunction(4, DefaultValueProvider.longZero),
                        key, 2),
                new PreferenceReader(VariantFunction.longIdentity, key, 2),
                new PreferenceWriter(2, VariantFunction.longPassThrough),
                false);
    }

    public static final PreferenceDelegate createPreference(
            PrefsProvider prefs,
            String key,
            StringKeySupplier defaultSupplier,
            PreferenceReader reader,
            PreferenceWriter writer,
            boolean initialize) {

        // Lazy runs each supplier at most once, on first use, and caches the result.
        Lazy defaultValue = LazyKt.lazy(defaultSupplier);
        Lazy sharedPrefs = LazyKt.lazy(new PreferencesSupplier(1, prefs));
        PreferenceDelegate pref = new PreferenceDelegate(
                new KindProducer(8, sharedPrefs),
                new ModeFunction(key, reader, defaultValue, 3),
                new PreferenceReader(writer, key, 3));

        if (initialize) {
            // Only keys already present are rewritten; for a missing key this step stores nothing,
            // not even a default.
            if (((SharedPreferences) sharedPrefs.getValue()).contains(key)) {
                // Read the stored value and write it back through the delegate
                KProperty[] properties = delegatedProperties;
                pref.setValue(null, properties[0], pref.getValue(null, properties[0]));
            }
        }
        return pref;
    }
}
