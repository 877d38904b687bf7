package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.audio.PitchConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.tuner2.TunerSettings;

/**
 * Kind 0 builds PitchConfig, and any other kind builds TunerSettings.
 */
public final class ServiceProvider extends Lambda<Object> implements Function0<Object> {

	public final int kind;
	public final Application application;
	public final DefaultAppComponent appComponent;

	public ServiceProvider(Application application, DefaultAppComponent appComponent, int kind) {
		super(0);
		this.kind = kind;
		this.application = application;
		this.appComponent = appComponent;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		Application application = this.application;
		DefaultAppComponent component = this.appComponent;
		switch(kind) {
			case 0:
				// getTunerRepository resolves the TunerSettings producer, so the first PitchConfig
				// also creates TunerSettings.
				return new PitchConfig(application, component.getTunerRepository());
			case 1:
			default:
				// component.permissionsHelper is read when this runs. Invoking it before the
				// constructor assigns permissionsHelper passes null.
				return new TunerSettings(application, component.permissionsHelper, (SharedPreferences)component.backupPrefsProvider.getValue());
		}
	}
}
