// Stand-in for Google Mobile Ads: what the stand-in's full-screen ads share (not an SDK class).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInFullScreenAd {
    /** A shown stand-in ad closes by itself after this long, as a user would close it. */
    public static final long SHOW_MILLIS = 5000;

    private final String kind;
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected StandInFullScreenAd(String kind, String adUnitId) {
        this.kind = kind;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void show(Activity activity) {
        StandInRecord.add(kind + ".show " + adUnitId);
        final FullScreenContentCallback shownWith = callback;
        StandInRecord.shown(shownWith);
        // Unlike the SDK, which also reports onAdImpression and onAdClicked, this stub calls only
        // onAdShowedFullScreenContent, and it does so inside show.
        if (shownWith != null) shownWith.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (StandInRecord.close(shownWith) && shownWith != null) shownWith.onAdDismissedFullScreenContent();
        }, SHOW_MILLIS);
    }
}
