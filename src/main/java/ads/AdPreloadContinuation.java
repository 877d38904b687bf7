/*
 * Saved state for AdInitializer.INSTANCE.initialize. q stores the incoming result and calls
 * initialize again with a null first argument and this object as the continuation.
 */
package ads;

public final class AdPreloadContinuation extends l7.c_2 {
   public int label;
   public Object savedValue;
   public i8.d_2 savedHandle;
   public Object result;

   @Override
   public final Object q(Object result) {
      this.result = result;
      // Sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return AdInitializer.INSTANCE.initialize(null, this);
   }

   public AdPreloadContinuation(j7.e_2 completion) {
      super(completion);
   }
}
