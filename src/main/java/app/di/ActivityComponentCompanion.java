package app.di;

import androidx.fragment.app.y_2;

import app.binding.ComponentBinder;
import app.checks.Checks;
import app.ui.ActivityHost;

import ru.dravalia.guitartuner.MainActivity;

public final class ActivityComponentCompanion {

	public static final ActivityComponentCompanion INSTANCE = new ActivityComponentCompanion();
	public final ComponentBinder factory = new ComponentBinder(21);

	/**
	 * W() on the fragment must return a MainActivity, otherwise the casts throw
	 * ClassCastException.
	 */
	public final ActivityComponent componentOf(y_2 fragment) {
		Checks.checkParameter(fragment, "fragment");

		// getClass() throws NullPointerException if factory is null.
		factory.getClass();
		return ((MainActivity) (ActivityHost) fragment.W()).getAppComponent();
	}
}
