/*
 * Window insets listener that either swallows a view's insets or passes them through untouched, as
 * chosen once at construction.
 */
package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeInsetsListener implements OnApplyWindowInsetsListener {
    public final boolean consume;

    public ConsumeInsetsListener(boolean consume) {
        this.consume = consume;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // InsetsAttachHelper.attach installs this with true on an anchored snackbar's view, so
        // that view ignores window insets.
        return consume ? WindowInsetsCompat.CONSUMED : insets;
    }
}
