package app.tuning2;

/**
 * Holds the fragment that note taps reach through viewModel.
 */
public final class ScreenHolder {
    public final TuningFragment viewModel;

    public ScreenHolder(TuningFragment tuningFragment) {
        this.viewModel = tuningFragment;
    }
}
