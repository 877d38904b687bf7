package app.tuning2

import app.ui.setKeepScreenOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ScopedStateCollector(private val host: TuningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val settings = host.viewModel.settingsProvider.get()
            val source = settings.keepScreenOn
            val collector = ToneEnabledCollector(host)
            source.collectLatest(collector)
        } finally {
            host.setKeepScreenOn(false)
        }
    }
}
