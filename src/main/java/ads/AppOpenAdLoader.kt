/*
 * Loads an app-open ad for AdManager's unit id, and can be called directly as a suspend function
 * of an AdRequest. invoke forwards to load, which reads the application and unit id from AdManager
 * and then waits in loadAppOpenAd until the SDK callback resumes it.
 */
package ads

import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppOpenAdLoader(
    private val adManager: AdManager,
) : suspend (AdRequest) -> Any? {

    override suspend fun invoke(request: AdRequest): Any? = load(request)

    suspend fun load(request: AdRequest): Any? {
        val app = adManager.app
        // Throws before switching threads when no unit id is set.
        val adUnitId = checkNotNull(adManager.getAdUnitId())

        // The load always runs on the main thread, whatever the caller's dispatcher.
        return withContext(Dispatchers.Main) {
            loadAppOpenAd(
                context = app,
                adUnitId = adUnitId,
                request = request
            )
        }
    }
}
