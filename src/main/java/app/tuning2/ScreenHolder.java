package app.tuning2;

/**
 * Holds the fragment that note taps and clicks reach.
 */
public final class ScreenHolder {
    public final TuningFragment fragment;

    public ScreenHolder(TuningFragment fragment) {
        this.fragment = fragment;
    }
}
