/*
 * Runs for as long as its coroutine lives and mirrors the keepScreenOn setting onto the fragment
 * through KeepScreenOnCollector. The finally block turns the flag off, so cancellation or failure
 * still releases the screen.
 */
package app.tuning2

import app.tuner2.TunerSettings
import app.ui.setKeepScreenOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class KeepScreenOnJob(private val host: TuningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val settings = host.tuningComponent.tunerRepository as TunerSettings
            val source = settings.keepScreenOn
            val collector = KeepScreenOnCollector(host, null) as suspend (Any?) -> Unit
            source.collectLatest(collector)
        } finally {
            host.setKeepScreenOn(false)
        }
    }
}
