/*
 * Saved state for FullscreenAdManager.showFullscreenAd: the saved manager, activity, i8.a_2 handle
 * and one int slot. q stores the result, sets label's sign bit and calls showFullscreenAd(null, 0,
 * this).
 */
package ads;

import android.app.Activity;

public final class AdShowContinuation extends l7.c_2 {
   public int intState;
   public Object result;
   public int label;
   public FullscreenAdManager savedManager;
   public Activity savedActivity;
   public i8.a_2 savedHandle;
   public final FullscreenAdManager owner;

   public AdShowContinuation(FullscreenAdManager owner, j7.e_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.showFullscreenAd(null, 0, this);
   }
}
