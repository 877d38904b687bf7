// Stand-in for Google Mobile Ads: the record of what the stand-in SDK was asked to do (not an SDK class).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class StandInRecord {
    private static final List<String> calls = new ArrayList<>();
    private static final List<FullScreenContentCallback> showing = new ArrayList<>();

    private StandInRecord() {}

    public static synchronized void add(String call) { calls.add(call); }

    public static synchronized List<String> calls() { return new ArrayList<>(calls); }

    /** How many recorded calls start with prefix, e.g. "AdView.loadAd", "InterstitialAd.show". */
    public static synchronized int count(String prefix) {
        int n = 0;
        for (String call : calls) if (call.startsWith(prefix)) n++;
        return n;
    }

    public static synchronized void clear() { calls.clear(); showing.clear(); }

    static synchronized void shown(FullScreenContentCallback callback) { showing.add(callback); }

    /** Takes callback off the showing list; false if it was already closed. */
    static synchronized boolean close(FullScreenContentCallback callback) { return showing.remove(callback); }

    /** Closes every full-screen ad that is showing, as a user would. */
    public static void dismissAll() {
        List<FullScreenContentCallback> open;
        synchronized (StandInRecord.class) {
            open = new ArrayList<>(showing);
            showing.clear();
        }
        for (FullScreenContentCallback callback : open) {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }
        add("dismissAll");
    }
}
