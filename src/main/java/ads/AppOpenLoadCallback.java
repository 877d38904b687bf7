/*
 * Connects the SDK's app-open load callback to a suspended coroutine, resuming it with either the
 * loaded ad or a failure result. A continuation may be resumed only once, so each instance serves
 * one load.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final kotlin.coroutines.Continuation continuation;

   public AppOpenLoadCallback(kotlin.coroutines.Continuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // Failure resumes the coroutine with an AdLoadException built from the error's message.
      Object failure = kotlin.ResultKt.createFailure(new AdLoadException(error.getMessage()));
      this.continuation.resumeWith(failure);
   }

   @Override
   public final void onAdLoaded(AppOpenAd ad) {
      // The ad itself is passed as the successful Result value, which is the value the suspended
      // loadAppOpenAd returns.
      this.continuation.resumeWith(ad);
   }
}
