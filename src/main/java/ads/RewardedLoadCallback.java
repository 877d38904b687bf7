package ads;

import a3.m_2;

import c3.a_2;

public final class RewardedLoadCallback extends a_2 {
   public final j7.e_2 continuation;

   public RewardedLoadCallback(j7.l_2 continuation) {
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
      // Any other loaded type throws ClassCastException.
      k3.a_2 ad = (k3.a_2) loaded;
      this.continuation.m(ad);
   }
}
