// Stand-in for Google Mobile Ads com.google.android.gms.ads.initialization.InitializationStatus.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public interface InitializationStatus {
    /** The stand-in has no mediation adapters. */
    default Map<String, Object> getAdapterStatusMap() { return Collections.emptyMap(); }
}
