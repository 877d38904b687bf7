/*
 * One Function1 class covering eleven unrelated jobs, chosen by the variant fixed at construction.
 * It holds no state besides that number, so the static instances can be shared by all callers.
 * Every argument cast in invoke is unchecked, so passing the wrong argument type for a variant
 * throws ClassCastException rather than returning an error value.
 */
package app.ui;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.jvm.internal.Lambda;

/**
 * Unrelated one-argument functions picked by variant: 0 formats a byte as two upper-case hex
 * digits, 1 to 4 style the window bars and return Unit, 5 to 10 return their Boolean, Integer or
 * Long argument reboxed.
 */
public final class VariantFunction extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * An instance built with a number above 10 falls into the Long branch of invoke and into the
     * transparent-bars branch of apply.
     */
    public static final VariantFunction byteToHex = new VariantFunction(0);
    public static final VariantFunction translucentBars = new VariantFunction(1);
    public static final VariantFunction transparentStatusBar = new VariantFunction(2);
    public static final VariantFunction scrimNavigationBar = new VariantFunction(3);
    public static final VariantFunction transparentBars = new VariantFunction(4);
    public static final VariantFunction boolIdentity = new VariantFunction(5);
    public static final VariantFunction boolPassThrough = new VariantFunction(6);
    public static final VariantFunction intIdentity = new VariantFunction(7);
    public static final VariantFunction intPassThrough = new VariantFunction(8);
    public static final VariantFunction longIdentity = new VariantFunction(9);
    public static final VariantFunction longPassThrough = new VariantFunction(10);
    public final int variant;

    public VariantFunction(int variant) {
        super(1);
        this.variant = variant;
    }

    /**
     * Any variant other than 1, 2 or 3 takes the default branch, including 0 and 5 to 10 if called
     * directly.
     */
    public final void apply(WindowStyleParams params) {
        // Each branch first checks params, so a null argument throws NullPointerException before
        // any window call is made.
        switch (variant) {
            case 1: {
                Intrinsics.checkNotNullParameter(params, "$this$null");
                boolean isDark = params.isDark;
                Window window = params.window;
                // Dark: the status bar colour becomes transparent. Light: a window flag is added
                // and the colour is left as it was.
                if (isDark) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                // The navigation bar gets the translucent flag in both the dark and the light
                // case.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                return;
            }
            // Unlike case 1, the status bar colour is set to transparent whatever isDark is, and
            // the theme difference is expressed through the controller's bar appearance rather
            // than a translucent status flag.
            case 2: {
                Intrinsics.checkNotNullParameter(params, "$this$null");
                Window window = params.window;
                window.setStatusBarColor(Color.TRANSPARENT);
                // Light bar appearance is requested exactly when isDark is false.
                boolean lightAppearance = !params.isDark;
                params.controller.setAppearanceLightStatusBars(lightAppearance);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                return;
            }
            // The status bar is handled as in case 2. The navigation bar, however, gets a fixed
            // colour instead of the translucent flag, and its appearance follows the same
            // lightAppearance value.
            case 3: {
                Intrinsics.checkNotNullParameter(params, "$this$null");
                // This is the colour for a light theme; the branch below replaces it when isDark
                // is true.
                String navColor = "#bbffffff";
                Window window = params.window;
                window.setStatusBarColor(Color.TRANSPARENT);
                boolean isDark = params.isDark;
                boolean lightAppearance = !isDark;
                WindowInsetsControllerCompat controller = params.controller;
                controller.setAppearanceLightStatusBars(lightAppearance);
                // The navigation bar gets one of two fixed colours chosen by isDark, parsed with
                // Color.parseColor.
                if (isDark) {
                    navColor = "#22000000";
                }
                window.setNavigationBarColor(Color.parseColor(navColor));
                controller.setAppearanceLightNavigationBars(lightAppearance);
                return;
            }
            // Variant 4 and any unmatched variant: both bars fully transparent, with appearance
            // following isDark.
            default: {
                // This differs from case 3 only in making the navigation bar transparent instead
                // of giving it a fixed colour.
                Intrinsics.checkNotNullParameter(params, "$this$null");
                Window window = params.window;
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                boolean lightAppearance = !params.isDark;
                WindowInsetsControllerCompat controller = params.controller;
                controller.setAppearanceLightStatusBars(lightAppearance);
                controller.setAppearanceLightNavigationBars(lightAppearance);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Only the window-styling variants return this Unit.
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        switch (variant) {
            case 0: {
                // The argument is narrowed to a byte first, so 10 gives "0A", 300 gives "2C", and
                // -1 gives "FF" because %X prints negative bytes unsigned.
                String hex = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) value).byteValue())}, 1));
                // Copying a one-element array gives an equal one-element array, so the format
                // string receives exactly the one Byte argument.
                Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
                return hex;
            }
            case 1:
            case 2:
            case 3:
            case 4:
                // A non-WindowStyleParams argument throws ClassCastException here before apply
                // runs. Variant 4 is handled by apply's default branch.
                apply((WindowStyleParams) value);
                return unit;
            case 5:
            case 6: {
                // Both boolean variants act the same; a non-Boolean argument throws
                // ClassCastException.
                boolean boolValue = ((Boolean) value).booleanValue();
                // Both inner branches build the same value. Boolean.valueOf returns the shared
                // TRUE or FALSE instance, so true in gives Boolean.TRUE out.
                Boolean result;
                switch (variant) {
                    case 5:
                        result = Boolean.valueOf(boolValue);
                        return result;
                    default:
                        result = Boolean.valueOf(boolValue);
                        return result;
                }
            }
            case 7:
            case 8: {
                // Any Number is accepted and narrowed with intValue, so 3.9 gives 3.
                int intValue = ((Number) value).intValue();
                // Integer.valueOf returns cached objects for at least -128 to 127, so an input of
                // 5 yields the same Integer object each time.
                Integer result;
                // Narrowing keeps the low 32 bits, so the Long 4294967297 gives 1 and 2147483648L
                // gives -2147483648.
                switch (variant) {
                    case 7:
                        result = Integer.valueOf(intValue);
                        return result;
                    default:
                        result = Integer.valueOf(intValue);
                        return result;
                }
            }
            default: {
                // Variants 9, 10 and any unknown variant end here; a non-Number argument throws
                // ClassCastException.
                long longValue = ((Number) value).longValue();
                // longValue truncates toward zero, so 2.7 gives 2 and -2.7 gives -2; a Byte or
                // Integer widens without change.
                Long result;
                switch (variant) {
                    case 9:
                        result = Long.valueOf(longValue);
                        return result;
                    default:
                        result = Long.valueOf(longValue);
                        return result;
                }
            }
        }
    }
}
