package ads

import android.app.Application
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object AdInitializer {

    private var initialized = false

    private val mutex = Mutex()

    suspend fun initialize(application: Application) {
        mutex.withLock {
            // Skip only when the flag is set and the SDK reports an initialization status; a throwing
            // status call counts as not initialized.
            if (initialized && runCatching { MobileAds.getInitializationStatus() }.getOrNull() != null) return

            // The flag is set only after MobileAds.initialize is called on the main thread.
            withContext(Dispatchers.Main) {
                MobileAds.initialize(application) {}
                initialized = true
            }
        }
    }
}
