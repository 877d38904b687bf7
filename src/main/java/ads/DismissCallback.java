package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

public final class DismissCallback extends FullScreenContentCallback {
   public final FullscreenAdManager manager;

   public DismissCallback(FullscreenAdManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      FullscreenAdManager manager = this.manager;
      manager.getFullscreenAdVisible().setValue(Boolean.FALSE);
      manager.getLastFullscreenCloseTimeMs().set(System.currentTimeMillis());
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      // An error takes the same path as a dismissal: visibility cleared and close time stamped.
      this.onAdDismissedFullScreenContent();
   }
}
