/*
 * AdRequestResult case that carries an AdRequest. Equality and hashing both delegate to that
 * request, so two Success values match exactly when their requests are equal.
 */
package ads;

import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class Success extends AdRequestResult {
   public final AdRequest adRequest;

   public Success(AdRequest adRequest) {
      this.adRequest = adRequest;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Success) {
            // areEqual compares the two requests with equals after a null check.
            if (!Intrinsics.areEqual(this.adRequest, ((Success) other).adRequest)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Agrees with equals, since equal requests give equal hashes under AdRequest's own contract.
      return this.adRequest.hashCode();
   }

   @Override
   public final String toString() {
      // Produces text like Success(adRequest=X), where X is the request's own toString.
      StringBuilder builder = new StringBuilder();
      builder.append("Success(adRequest=");
      builder.append(this.adRequest);
      builder.append(')');
      String text = builder.toString();
      return text;
   }
}
