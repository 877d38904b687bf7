/*
 * Contract of a banner ad component: its unit id, sizes and views, a size setter, a visibility
 * check, and loadAd taking a completion.
 */
package ads;

import app.ui.ConsumerState;

import app.flow.state.i_2;

import app.flow.state.l1_2;

import app.flow.state.u0_2;

public interface BannerAdController {
   String getAdUnitId();

   i_2 getAdSize();

   u0_2 getAdSizes();

   i_2 getAdSizeInfo();

   ConsumerState getVideoController();

   void setSize(int width, int height);

   l1_2 getBannerAdView();

   boolean isVisible(int value);

   Object loadAd(j7.e_2 completion);
}
