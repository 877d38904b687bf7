package app.di;

import androidx.fragment.app.Fragment;

import app.checks.Checks;

import ru.dravalia.guitartuner.MainActivity;

public final class ActivityComponentCompanion {

	public static final ActivityComponentCompanion INSTANCE = new ActivityComponentCompanion();

	/**
	 * requireActivity() on the fragment must return a MainActivity, otherwise the casts throw
	 * ClassCastException.
	 */
	public final ActivityComponent componentOf(Fragment fragment) {
		Checks.checkParameter(fragment, "fragment");

		return ((MainActivity) fragment.requireActivity()).getAppComponent();
	}
}
