package ads;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.functions.BinaryFunction;

import app.ui.PreDrawRemover;

import app.transition.j2_2;
import app.transition.x0_2;

import tech.dravalia.ads.banner.DefaultBannerAdLayout;

public final class BannerPreDrawCoroutine extends l7.i_2 implements BinaryFunction {
   public final DefaultBannerAdLayout bannerAd;
   public final ViewGroup container;

   public BannerPreDrawCoroutine(DefaultBannerAdLayout bannerAd, ViewGroup container, j7.e_2 completion) {
      super(2, completion);
      this.bannerAd = bannerAd;
      this.container = container;
   }

   @Override
   public final j7.e_2 l(Object value, j7.e_2 completion) {
      return new BannerPreDrawCoroutine(this.bannerAd, this.container, completion);
   }

   @Override
   public final Object invoke(Object value, Object completionArg) {
      // A null value throws NullPointerException on unboxing.
      boolean booleanValue = (Boolean) value;
      j7.e_2 completion = (j7.e_2) completionArg;
      // Each invocation runs a fresh copy, so runs don't share state.
      BannerPreDrawCoroutine coroutine = (BannerPreDrawCoroutine) this.l(booleanValue, completion);
      g7.h_2 unit = g7.h_2.a;
      // Runs q synchronously and returns unit; nothing here suspends.
      coroutine.q(unit);
      return unit;
   }

   @Override
   public final Object q(Object result) {
      m2.a_2.E(result);
      j2_2 insets = x0_2.i(this.bannerAd);
      ViewGroup container = this.container;
      // With no insets from the banner, the container keeps what it has and only the listener is
      // added.
      if (insets != null) {
         x0_2.b(container, insets);
      }

      g5.o_2.l(container, "<this>");
      ViewTreeObserver observer = container.getViewTreeObserver();
      observer.addOnPreDrawListener(new PreDrawRemover(observer, container));
      return g7.h_2.a;
   }
}
