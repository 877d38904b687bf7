package ads;

import kotlin.jvm.functions.Function1;

public final class AdRequestFunction extends kotlin.jvm.internal.Lambda<Object> implements Function1<Object, Object> {
   // The AdManager whose loadAd this stands for.
   private final Object receiver;

   @Override
   public final Object invoke(Object arg) {
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) arg;
      // Forwards the continuation to loadAd; the receiver must be an AdManager or the cast throws.
      return ((AdManager) this.receiver).loadAd(completion);
   }

   public AdRequestFunction(int arity, Object receiver, Class owner, String name, String signature) {
      super(arity);
      this.receiver = receiver;
   }
}
