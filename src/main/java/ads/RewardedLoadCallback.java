package ads;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class RewardedLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final kotlin.coroutines.Continuation continuation;

   public RewardedLoadCallback(kotlin.coroutines.Continuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // Failure resumes the coroutine with an AdLoadException built from the error's message.
      Object failure = kotlin.ResultKt.createFailure(new AdLoadException(error.getMessage()));
      this.continuation.resumeWith(failure);
   }

   @Override
   public final void onAdLoaded(AppOpenAd loaded) {
      AppOpenAd ad = loaded;
      this.continuation.resumeWith(ad);
   }
}
