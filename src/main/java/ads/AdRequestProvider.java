/*
 * Builds a FullscreenAdManager from the shared pieces of an AdManager. Both branches pass the same
 * visibility flow, mutex, last-close timestamp and purchase flow. Managers built from one
 * AdManager therefore share those objects. They differ only in the leading integer and the loader.
 */
package ads;

import kotlin.jvm.functions.Function0;

public final class AdRequestProvider extends kotlin.jvm.internal.Lambda<Object> implements Function0<Object> {
   public final int which;
   public final AdManager manager;

   public AdRequestProvider(AdManager manager, int which) {
      super(0);
      this.which = which;
      this.manager = manager;
   }

   @Override
   public final Object invoke() {
      AdManager manager = this.manager;
      FullscreenAdManager adManager;
      // 0 builds the app-open ad (valid for 4 hours, loaded by AppOpenAdLoader); any other value
      // the interstitial (1 hour, InterstitialAdLoader).
      switch (this.which) {
         case 0:
            // The AdRequestFunction keeps only its arity and receiver, and its invoke calls
            // manager.loadAd with the continuation it gets. The class, name and signature
            // arguments are not stored.
            adManager = new FullscreenAdManager(4, manager.fullscreenAdVisible, manager.mutex, manager.lastFullscreenCloseTimeMs, manager.removeAdPurchasedFlow, new AdRequestFunction(1, manager, AdManager.class, "createAdRequest", "createAdRequest(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), new AppOpenAdLoader(manager));
            break;
         default:
            adManager = new FullscreenAdManager(1, manager.fullscreenAdVisible, manager.mutex, manager.lastFullscreenCloseTimeMs, manager.removeAdPurchasedFlow, new AdRequestFunction(1, manager, AdManager.class, "createAdRequest", "createAdRequest(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"), new InterstitialAdLoader(manager));
      }

      // Nothing is cached, so every invoke returns a new manager.
      return adManager;
   }
}
