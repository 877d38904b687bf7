/*
 * The constructor fetches the app graph and builds the tuner on viewModelScope; onStateChanged
 * copies screen events into the registry, and close ends it.
 */
package ru.dravalia.guitartuner.tuning

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.tuning2.TunerController
import java.io.Closeable

/**
 * View model of the tuning screen. It holds the [TunerController] across configuration changes and
 * is a lifecycle owner whose lifecycle follows the screen it observes: every event but ON_DESTROY
 * is passed on, since the view model outlives the screen, and closing it destroys the lifecycle.
 */
class TuningVm(application: Application) : AndroidViewModel(application),
    LifecycleEventObserver, LifecycleOwner, Closeable {

    /**
     * Starts INITIALIZED and changes only through onStateChanged and close.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @JvmField
    val tuner: TunerController

    init {
        // Looked up through the application; the cast fails if the factory returns another type.
        val component = AppComponent.companion.factory.getAppComponent(application) as AppComponent
        // The tuner runs in viewModelScope, which is cancelled when the view model is cleared, and
        // it watches lifecycleRegistry rather than the screen's lifecycle.
        tuner = TunerController(
            viewModelScope,
            component.getTunerRepository(),
            lifecycleRegistry,
            component.getPitchConfig(),
            component.getSoundPlayer(),
            component.getPermissionsHelper(),
            component.getAdHelper(),
        )
    }

    /**
     * The source is not checked, so any owner this observes drives the registry; for example,
     * ON_STOP moves it to CREATED.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            lifecycleRegistry.handleLifecycleEvent(event)
        }
    }

    override fun close() {
        // A lifecycle that never got past INITIALIZED cannot move to DESTROYED.
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) {
            // Setting DESTROYED directly makes the registry dispatch the events down to ON_DESTROY
            // to its observers.
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
