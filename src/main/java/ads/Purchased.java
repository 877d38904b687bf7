/*
 * Singleton case of AdRequestResult. equals accepts any Purchased, hashCode is a fixed constant
 * and toString returns the class name. Any two Purchased objects therefore compare equal.
 */
package ads;

public final class Purchased extends AdRequestResult {
   public static final Purchased INSTANCE;

   static {
      Purchased instance = new Purchased();
      INSTANCE = instance;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Purchased)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return 1886660543;
   }

   @Override
   public final String toString() {
      return "Purchased";
   }
}
