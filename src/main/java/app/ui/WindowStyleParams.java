package app.ui;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Inputs for VariantFunction's window styling variants: the window, the dark flag and the insets
 * controller.
 */
public final class WindowStyleParams {
    public final Window window;
    public final boolean isDark;
    public final WindowInsetsControllerCompat controller;

    public WindowStyleParams(Window window, boolean isDark, WindowInsetsControllerCompat controller) {
        this.window = window;
        this.isDark = isDark;
        this.controller = controller;
    }

    public WindowStyleParams(android.app.Activity activity, boolean isDark, WindowInsetsControllerCompat controller) {
        this(activity.getWindow(), isDark, controller);
    }
}
