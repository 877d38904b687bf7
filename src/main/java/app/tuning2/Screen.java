package app.tuning2;

import android.content.ComponentCallbacks;

/**
 * A screen whose window setKeepScreenOn changes; TuningFragment is one.
 */
public interface Screen extends ComponentCallbacks {
}
