/*
 * Saved state for FullscreenAdManager.refreshCache. q records the result, flags label with its
 * sign bit and calls refreshCache again with this object as the continuation.
 */
package ads;

public final class AdLoadContinuation extends l7.c_2 {
   public int label;
   public FullscreenAdManager savedManager;
   public i8.a_2 savedHandle;
   public Object result;
   public final FullscreenAdManager owner;

   public AdLoadContinuation(FullscreenAdManager owner, j7.e_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.refreshCache(0, 0, this);
   }
}
