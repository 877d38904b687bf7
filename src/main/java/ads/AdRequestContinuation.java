/*
 * Saved state for AdManager.createAdRequest: the saved manager and two f_2 slots for that method.
 * q stores the result, sets label's sign bit and calls createAdRequest(this) again.
 */
package ads;

import a3.f_2;

public final class AdRequestContinuation extends l7.c_2 {
   public Object result;
   public int label;
   public AdManager savedManager;
   public f_2 savedRequest1;
   public f_2 savedRequest2;
   public final AdManager owner;

   public AdRequestContinuation(AdManager owner, j7.e_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.createAdRequest(this);
   }
}
