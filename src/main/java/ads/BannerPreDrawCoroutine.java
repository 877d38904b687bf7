/*
 * Suspend lambda that re-dispatches the banner's root window insets to its container, then adds a
 * PreDrawRemover to the container's ViewTreeObserver. invoke builds a new instance through create
 * and calls its body directly, so all the work is done before invoke returns.
 */
package ads;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function2;

import app.ui.PreDrawRemover;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import tech.dravalia.ads.banner.DefaultBannerAdLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BannerPreDrawCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final DefaultBannerAdLayout bannerAd;
   public final ViewGroup container;

   public BannerPreDrawCoroutine(DefaultBannerAdLayout bannerAd, ViewGroup container, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.bannerAd = bannerAd;
      this.container = container;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // A new instance per call gives each run its own completion. The value argument is not kept.
      return new BannerPreDrawCoroutine(this.bannerAd, this.container, completion);
   }

   @Override
   public final Object invoke(Object value, Object completionArg) {
      // Unboxing throws if value is null, and the cast throws if it is not a Boolean. Its value is
      // not used afterwards.
      boolean booleanValue = (Boolean) value;
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionArg;
      BannerPreDrawCoroutine coroutine = (BannerPreDrawCoroutine) this.create(booleanValue, completion);
      Unit unit = Unit.INSTANCE;
      // Runs invokeSuspend synchronously and returns unit; nothing here suspends.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed incoming result before any view work starts.
      kotlin.ResultKt.throwOnFailure(result);
      // These insets are null while the banner is not attached to a window. In that case the
      // container gets no dispatch, but the listener is still added.
      WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.bannerAd);
      ViewGroup container = this.container;
      if (insets != null) {
         ViewCompat.dispatchApplyWindowInsets(container, insets);
      }

      Intrinsics.checkNotNullParameter(container, "<this>");
      ViewTreeObserver observer = container.getViewTreeObserver();
      // Each run adds another PreDrawRemover holding this observer and the container.
      observer.addOnPreDrawListener(new PreDrawRemover(observer, container));
      return Unit.INSTANCE;
   }
}
