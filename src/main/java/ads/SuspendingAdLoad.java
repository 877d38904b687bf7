/*
 * Saved state for e8.m0_2. q stores the result, sets label's sign bit and calls a(null, this) on
 * the owner.
 */
package ads;

public final class SuspendingAdLoad extends l7.c_2 {
   public Object result;
   public int label;
   public final e8.m0_2 owner;

   public SuspendingAdLoad(e8.m0_2 owner, j7.e_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }
}
