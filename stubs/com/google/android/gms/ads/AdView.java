// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdView: "loads" at once and draws a plain box of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        StandInRecord.add("AdView.loadAd " + adUnitId + " " + adSize);
        // Reported to the listener as a load error here, where the SDK throws
        // IllegalStateException when the size or unit id is missing.
        if (adUnitId == null || adSize == null) {
            if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request", "com.google.android.gms.ads"));
            return;
        }
        loaded = true;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
        if (adListener != null) {
            // Called back before loadAd returns; the SDK calls back later.
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }
    }

    public void pause() { StandInRecord.add("AdView.pause"); }

    public void resume() { StandInRecord.add("AdView.resume"); }

    public void destroy() { StandInRecord.add("AdView.destroy"); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded || adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = adSize.getWidth() == AdSize.FULL_WIDTH
                ? View.MeasureSpec.getSize(widthMeasureSpec) : adSize.getWidthInPixels(getContext());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec));
    }
}
