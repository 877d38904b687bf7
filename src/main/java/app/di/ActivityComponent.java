/*
 * Activity-scope component contract: the app graph plus a snackbar helper.
 */
package app.di;

import app.ui.SnackbarHelper;

public interface ActivityComponent extends AppComponent {
	ActivityComponentCompanion lookup = ActivityComponentCompanion.INSTANCE;

	SnackbarHelper getSnackbarHelper();
}
