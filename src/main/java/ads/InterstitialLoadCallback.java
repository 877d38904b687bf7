/*
 * Adapts the interstitial load callbacks of the ads SDK to a coroutine continuation stored at
 * construction. Each callback calls resumeWith on it, either with a failure result or with the
 * loaded ad.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   public final kotlin.coroutines.Continuation continuation;

   public InterstitialLoadCallback(kotlin.coroutines.Continuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // Failure resumes the coroutine with an AdLoadException built from the error's message.
      Object failure = kotlin.ResultKt.createFailure(new AdLoadException(error.getMessage()));
      // The failure is wrapped as a Result failure, so the awaiting code sees the AdLoadException
      // thrown.
      this.continuation.resumeWith(failure);
   }

   @Override
   public final void onAdLoaded(InterstitialAd ad) {
      // The InterstitialAd is passed as the plain success value.
      this.continuation.resumeWith(ad);
   }
}
