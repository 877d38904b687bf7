package ads;

import app.functions.UnaryFunction;

public final class AdRequestFunction extends r7.g_2 implements UnaryFunction {
   @Override
   public final Object invoke(Object arg) {
      j7.e_2 completion = (j7.e_2) arg;
      // Forwards the continuation to createAdRequest; v must be an AdManager or the cast throws.
      return ((AdManager) this.v).createAdRequest(completion);
   }

   public AdRequestFunction(int arity, Object receiver, Class owner, String name, String signature) {
      super(arity, receiver, owner, name, signature);
   }
}
