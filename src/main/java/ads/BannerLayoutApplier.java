package ads;

import tech.dravalia.ads.banner.DefaultBannerAdLayout;

import app.functions.BinaryFunction;

import app.ui.feedback.ViewHelper;

import e0.c_2;

/**
 * Applies window insets as padding to a banner layout.
 */
public final class BannerLayoutApplier extends r7.h_2 implements BinaryFunction {
   public final boolean applyBottom;

   public BannerLayoutApplier(boolean applyBottom) {
      super(2);
      this.applyBottom = applyBottom;
   }

   @Override
   public final Object invoke(Object layoutArg, Object insetsArg) {
      DefaultBannerAdLayout layout = (DefaultBannerAdLayout) layoutArg;
      c_2 insets = (c_2) insetsArg;
      g5.o_2.l(insets, "it");
      g5.o_2.i(layout);
      Integer left = insets.a;
      Integer right = insets.c;
      Integer bottom = insets.d;

      // Top is never taken from the insets; bottom only when applyBottom is set.
      ViewHelper.updatePadding(layout, left, null, right, !this.applyBottom ? null : bottom, 2);
      return g7.h_2.a;
   }
}
