package ads;

import com.google.android.gms.internal.ads.rb;

import a3.m_2;

import c3.a_2;

public final class InterstitialLoadCallback extends a_2 {
   public final j7.e_2 continuation;

   public InterstitialLoadCallback(j7.l_2 continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void h(m_2 error) {
      // Failure resumes the coroutine with an AdLoadException built from error.c.
      g7.d_2 failure = m2.a_2.k(new AdLoadException((String) error.c));
      this.continuation.m(failure);
   }

   @Override
   public final void i(Object loaded) {
      // A non-rb object here throws ClassCastException.
      rb ad = (rb) loaded;
      this.continuation.m(ad);
   }
}
