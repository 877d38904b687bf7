/*
 * Holds one shared AppComponentProvider, reached through AppComponent.companion.factory.
 */
package app.di;

import app.ui.AppComponentProvider;

public final class ComponentCompanion {
	public static final ComponentCompanion INSTANCE = new ComponentCompanion();
	public final AppComponentProvider factory = new AppComponentProvider();
}
