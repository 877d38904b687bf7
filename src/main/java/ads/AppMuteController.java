/*
 * When called with an f3.b_2 status, setAppMuted sets AdInitializer.initialized and makes one call
 * on mobileAds.f with true while holding mobileAds.e. It then passes Unit to the continuation
 * given at construction.
 */
package ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ss;

import h3.j2_2;
import kotlin.Unit;

public final class AppMuteController {
   public final j7.e_2 continuation;

   public AppMuteController(j7.l_2 continuation) {
      this.continuation = continuation;
   }

   // Mutes the app once the SDK has initialized, then resumes the waiting coroutine.
   public final void setAppMuted(f3.b_2 status) {
      // The flag is set first, so it is true even when the call below throws RemoteException.
      AdInitializer.initialized = true;
      j2_2 mobileAds = j2_2.c();
      synchronized (mobileAds.e) {
         i6.b_2.k("MobileAds.initialize() must be called prior to setting app muted state.", mobileAds.f != null);
         try {
            mobileAds.f.b4(true);
         } catch (RemoteException e) {
            // A RemoteException is only logged, and control still reaches the continuation below.
            ss.e("Unable to set app mute state.", e);
         }
      }
      j7.e_2 continuation = this.continuation;
      continuation.m(Unit.INSTANCE);
   }
}
