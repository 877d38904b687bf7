/*
 * Waits 300 ms, then passes a ConsentStepRunner for this activity to collectEach on the tuner
 * component's event channel.
 */
package app.consent

import androidx.activity.ComponentActivity
import kotlinx.coroutines.delay
import ru.dravalia.guitartuner.MainActivity

suspend fun ComponentActivity.launchConsentFlow() {
    delay(300)
    // Both casts throw ClassCastException unless the activity is MainActivity and its component is
    // TunerComponentImpl.
    val component = (this as MainActivity).tunerComponent as TunerComponentImpl
    component.events.channel.collectEach(ConsentStepRunner(this, null))
}
