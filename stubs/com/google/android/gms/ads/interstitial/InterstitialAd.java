// Stand-in for Google Mobile Ads com.google.android.gms.ads.interstitial.InterstitialAd: loads at once, with no network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInRecord;

public final class InterstitialAd extends StandInFullScreenAd {
    private InterstitialAd(String adUnitId) {
        super("InterstitialAd", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInRecord.add("InterstitialAd.load " + adUnitId);
        // Unlike the SDK's asynchronous network load, onAdLoaded runs before load returns, and
        // loading never fails.
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }
}
