/*
 * Turns an Insets value into padding on a DefaultBannerAdLayout through
 * ViewHelper.applyPaddingOffsets. Left and right are always passed and top is passed as null.
 */
package ads;

import tech.dravalia.ads.banner.DefaultBannerAdLayout;

import kotlin.jvm.functions.Function2;

import app.ui.feedback.ViewHelper;

import androidx.core.graphics.Insets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BannerLayoutApplier extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
   /**
    * Fixed at construction, so every invoke on this instance treats the bottom edge the same way.
    */
   public final boolean applyBottom;

   public BannerLayoutApplier(boolean applyBottom) {
      super(2);
      this.applyBottom = applyBottom;
   }

   @Override
   public final Object invoke(Object layoutArg, Object insetsArg) {
      DefaultBannerAdLayout layout = (DefaultBannerAdLayout) layoutArg;
      Insets insets = (Insets) insetsArg;
      Intrinsics.checkNotNullParameter(insets, "it");
      Intrinsics.checkNotNull(layout);
      Integer left = insets.left;
      Integer right = insets.right;
      Integer bottom = insets.bottom;

      // Example: insets (8, 0, 8, 40) pass left 8 and right 8. Bottom is 40 if applyBottom is true
      // and null otherwise. The trailing 2 is passed through unchanged.
      ViewHelper.applyPaddingOffsets(layout, left, null, right, !this.applyBottom ? null : bottom, 2);
      return Unit.INSTANCE;
   }
}
