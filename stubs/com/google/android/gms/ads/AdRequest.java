// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
    private final Set<String> keywords;

    protected AdRequest(Builder builder) {
        this.keywords = Collections.unmodifiableSet(new LinkedHashSet<>(builder.keywords));
    }

    public Set<String> getKeywords() { return keywords; }

    /** The stand-in treats every device as a test device: it serves no real ads. */
    public boolean isTestDevice(Context context) { return true; }

    public static class Builder {
        private final Set<String> keywords = new LinkedHashSet<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            StandInRecord.add("AdRequest.build");
            return new AdRequest(this);
        }
    }
}
