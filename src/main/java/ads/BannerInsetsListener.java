/*
 * Splits window insets between a banner and its siblings inside one container. The banner always
 * gets the full insets. While the banner is visible, every other child gets a copy with the bottom
 * of type mask 143 set to zero. When the banner is not visible, the other children get the insets
 * unchanged. Each child is dispatched to by hand, and CONSUMED is then returned to the caller.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import tech.dravalia.ads.banner.DefaultBannerAdLayout;

public final class BannerInsetsListener extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
   public final DefaultBannerAdLayout bannerAd;

   public BannerInsetsListener(DefaultBannerAdLayout bannerAd) {
      super(2);
      this.bannerAd = bannerAd;
   }

   @Override
   public final Object invoke(Object receiver, Object insetsArg) {
      ViewGroup group = (ViewGroup) receiver;
      WindowInsetsCompat insets = (WindowInsetsCompat) insetsArg;
      Intrinsics.checkNotNullParameter(group, "$this$onInsets");
      Intrinsics.checkNotNullParameter(insets, "windowInsets");
      View banner = this.bannerAd;
      // The banner is dispatched to first with the unmodified insets, before any trimming.
      ViewCompat.dispatchApplyWindowInsets(banner, insets);
      Intrinsics.checkNotNullExpressionValue(banner, "$bannerAd");
      // A banner that is INVISIBLE or GONE leaves the insets untouched for its siblings.
      if (banner.getVisibility() == View.VISIBLE) {
         // While the banner is shown, the other children get the insets without the bottom edge.
         Insets bars = insets.getInsets(143);
         Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
         WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);

         // Example: bars of (0, 24, 0, 48) become (0, 24, 0, 0). Left, top and right keep their
         // values.
         Insets withoutBottom = Insets.of(bars.left, bars.top, bars.right, 0);
         // Only type 143 is rewritten, and all other types copied into the builder keep their
         // original values.
         builder.setInsets(143, withoutBottom);
         insets = builder.build();
      }

      Intrinsics.checkNotNull(insets);
      // Every child but the banner.
      for (int i = 0; i < group.getChildCount(); i++) {
         View child = group.getChildAt(i);
         // Compared by reference, because the banner has already received the full insets above.
         if (child != banner) {
            ViewCompat.dispatchApplyWindowInsets(child, insets);
         }
      }

      // Returned as the result because every child was already dispatched to explicitly.
      WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
      Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
      return consumed;
   }
}
