package app.di;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.dravalia.guitartuner.MainActivity;

public final class ActivityComponentCompanion {

	public static final ActivityComponentCompanion INSTANCE = new ActivityComponentCompanion();

	/**
	 * requireActivity() on the fragment must return a MainActivity, otherwise the casts throw
	 * ClassCastException.
	 */
	public final ActivityComponent componentOf(Fragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");

		return ((MainActivity) fragment.requireActivity()).getAppComponent();
	}
}
