/*
 * Saved state for FullscreenAdManager.loadAdsWithRetries: the saved manager and three int slots
 * for that method. q stores the result, sets label's sign bit and calls loadAdsWithRetries(0, 0,
 * this).
 */
package ads;

public final class AdRetryContinuation extends l7.c_2 {
   public int intState0;
   public Object result;
   public int label;
   public FullscreenAdManager savedManager;
   public int intState1;
   public int intState2;
   public final FullscreenAdManager owner;

   public AdRetryContinuation(FullscreenAdManager owner, j7.e_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadAdsWithRetries(0, 0, this);
   }
}
