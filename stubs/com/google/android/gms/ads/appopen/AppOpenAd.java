// Stand-in for Google Mobile Ads com.google.android.gms.ads.appopen.AppOpenAd: loads at once, with no network.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInRecord;

public final class AppOpenAd extends StandInFullScreenAd {
    private AppOpenAd(String adUnitId) {
        super("AppOpenAd", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInRecord.add("AppOpenAd.load " + adUnitId);
        // Unlike the SDK's asynchronous network load, onAdLoaded runs before load returns, and
        // loading never fails.
        callback.onAdLoaded(new AppOpenAd(adUnitId));
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
