package ads;

import a3.w_2;

import a3.a_2;

public final class DismissCallback extends w_2 {
   public final FullscreenAdManager manager;

   public DismissCallback(FullscreenAdManager manager) {
      this.manager = manager;
   }

   @Override
   public final void a() {
      FullscreenAdManager manager = this.manager;
      manager.fullscreenAdVisible.setValue(Boolean.FALSE);
      manager.lastFullscreenCloseTimeMs.set(System.currentTimeMillis());
   }

   @Override
   public final void b(a_2 error) {
      // An error takes the same path as a(): visibility cleared and close time stamped.
      this.a();
   }
}
