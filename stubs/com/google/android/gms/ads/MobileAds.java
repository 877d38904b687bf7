// Stand-in for Google Mobile Ads com.google.android.gms.ads.MobileAds: initializes at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static InitializationStatus status;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean appMuted;

    private MobileAds() {}

    /**
     * The listener runs before initialize returns here; the SDK calls it back asynchronously.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInRecord.add("MobileAds.initialize");
        InitializationStatus done = new InitializationStatus() {};
        status = done;
        if (listener != null) listener.onInitializationComplete(done);
    }

    /** Null until initialize was called, as in the SDK's getInitializationStatus. */
    public static InitializationStatus getInitializationStatus() { return status; }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        StandInRecord.add("MobileAds.setRequestConfiguration " + configuration.getTestDeviceIds());
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    public static void setAppMuted(boolean muted) {
        StandInRecord.add("MobileAds.setAppMuted " + muted);
        appMuted = muted;
    }
}
