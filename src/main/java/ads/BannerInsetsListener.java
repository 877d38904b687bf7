package ads;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.functions.BinaryFunction;

import app.transition.a2_2;
import app.transition.c1_2;
import app.transition.j2_2;
import app.transition.w1_2;
import app.transition.x0_2;
import app.transition.y1_2;
import app.transition.z1_2;

import e0.c_2;

import tech.dravalia.ads.banner.DefaultBannerAdLayout;

public final class BannerInsetsListener extends r7.h_2 implements BinaryFunction {
   public final DefaultBannerAdLayout bannerAd;

   public BannerInsetsListener(DefaultBannerAdLayout bannerAd) {
      super(2);
      this.bannerAd = bannerAd;
   }

   @Override
   public final Object invoke(Object receiver, Object insetsArg) {
      ViewGroup group = (ViewGroup) receiver;
      j2_2 insets = (j2_2) insetsArg;
      g5.o_2.l(group, "$this$onInsets");
      g5.o_2.l(insets, "windowInsets");
      View banner = this.bannerAd;
      // Banner receives the full insets, bottom edge included.
      x0_2.b(banner, insets);
      g5.o_2.k(banner, "$bannerAd");
      if (banner.getVisibility() == 0) {
         // While the banner is shown, the other children get the insets without the bottom edge.
         c_2 bars = insets.a.f(143);
         g5.o_2.k(bars, "getInsets(...)");
         int sdk = Build.VERSION.SDK_INT;
         a2_2 builder;
         // Builder depends on SDK level: 30 and up, 29, or older.
         if (sdk >= 30) {
            builder = new z1_2(insets);
         } else if (sdk >= 29) {
            builder = new y1_2(insets);
         } else {
            builder = new w1_2(insets);
         }

         // Zeroes only bottom: (0, 24, 0, 48) becomes (0, 24, 0, 0).
         c_2 withoutBottom = c_2.b(bars.a, bars.b, bars.c, 0);
         // Replaces just that type mask; other inset types are kept.
         builder.c(143, withoutBottom);
         insets = builder.b();
      }

      g5.o_2.i(insets);
      c1_2 children = new c1_2(0, group);
      androidx.fragment.app.j_2 filter = new androidx.fragment.app.j_2(12, banner);
      y7.b_2 iterator = new y7.b_2(new y7.c_2(children, false, filter));

      while (iterator.hasNext()) {
         View child = (View) iterator.next();
         x0_2.b(child, insets);
      }

      // Children were dispatched above, so CONSUMED prevents a second dispatch.
      j2_2 consumed = j2_2.b;
      g5.o_2.k(consumed, "CONSUMED");
      return consumed;
   }
}
