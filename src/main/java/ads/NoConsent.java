/*
 * Singleton case of AdRequestResult. equals accepts any NoConsent, hashCode is a fixed constant
 * and toString returns the class name. Any two NoConsent objects therefore compare equal.
 */
package ads;

public final class NoConsent extends AdRequestResult {
   public static final NoConsent INSTANCE;

   static {
      NoConsent instance = new NoConsent();
      INSTANCE = instance;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof NoConsent)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return 926288725;
   }

   @Override
   public final String toString() {
      return "NoConsent";
   }
}
