package ads

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class LifecycleAdGate(
    private val lifecycle: Lifecycle,
    private val activityHolder: Ref.ObjectRef<WeakReference<Activity>?>,
    private val delayMillis: Int?,
    private val adManager: AdManager,
) {

    suspend fun run() {
        // The show restarts on every STARTED and is cancelled on stop, so its delay starts
        // over.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AppOpenAdShow(activityHolder, delayMillis, adManager).run()
        }
    }
}
