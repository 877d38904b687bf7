/*
 * Drives Play's flexible in-app update from one combined stream: a single read of the update info,
 * paired with every install state. Each pair either completes a downloaded update or, while no
 * install state has arrived, queues a start. The activity collects events and runs each start with
 * its intent-sender launcher. The next-check time lives in prefs through nextCheckTime, so it
 * survives restarts, and all the work runs in one main-thread scope.
 */
package updater

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ModeFunction
import androidx.lifecycle.KindProducer
import app.tuning2.UpdateErrorHandler
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import updates.UpdateClientImpl

/**
 * Flexible in-app updates. At start it asks Play for the update info; when an update is
 * available and the next check time has passed, it emits an event that starts the update through
 * the activity's launcher (ModeFunction mode 7, which then moves the next check time on by
 * checkInterval). A downloaded update is completed. Any error of the update flow stops this
 * helper's work.
 */
class UpdateHelper @JvmOverloads constructor(
  context: Context,
  private val prefs: SharedPreferences,
  private val manager: Lazy<AppUpdateManager> = lazy { KindProducer(11, context).invoke() as AppUpdateManager },
) {

  // One day is 86,400,000 ms; the JvmName gives Java a plain getter for this Duration.
  @get:JvmName("getCheckInterval")
  val checkInterval: Duration = 1.days

  /** Epoch millis before which no update is offered again. */
  @JvmField
  val nextCheckTime: ReadWriteProperty<Any?, Long> = object : ReadWriteProperty<Any?, Long> {
    // An unset value reads 0, so on a first run any current time passes the check.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = prefs.getLong(NEXT_CHECK_KEY, 0L)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
      // apply writes in the background, and later reads through prefs already see the new value.
      prefs.edit().putLong(NEXT_CHECK_KEY, value).apply()
    }
  }

  private var nextCheck: Long by nextCheckTime

  // SupervisorJob keeps one failed child from cancelling the others; Main.immediate runs work on
  // the main thread without redispatching when it is already there.
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
  private val errorHandler = UpdateErrorHandler()
  // Conflated: starts that have not yet been collected collapse to the latest one.
  private val startEvents = Channel<(ActivityResultLauncher<IntentSenderRequest>) -> Any?>(Channel.CONFLATED)

  /** Update starts, each run with the activity's intent-sender launcher. */
  val events: Flow<(ActivityResultLauncher<IntentSenderRequest>) -> Any?> = startEvents.receiveAsFlow()

  init {
    // combineTransform waits until both flows have emitted. updateInfo emits once and
    // installStatus emits UNKNOWN first, so the first pair is (info, UNKNOWN), and each later
    // install state is paired with the same info. errorHandler is the transform, so only what it
    // emits reaches onEach.
    combineTransform(listOf(updateInfo(), installStatus())) { values -> errorHandler(this, values) }
      .catch { errorHandler.onError(scope, it) }
      .onEach { values: Array<out Any?> ->
        val info = values[0] as AppUpdateInfo
        // The indices follow the listOf order: 0 is the info and 1 is the status.
        val status = values[1] as Int
        // An update downloaded before this start shows in the info; one downloaded now, in the
        // status.
        val downloaded = if (status == InstallStatus.UNKNOWN) info.installStatus() else status
        // Example: at start the status is UNKNOWN and the info says DOWNLOADED, so the update
        // completes. A later DOWNLOADING state matches neither branch, because a start needs
        // UNKNOWN.
        if (downloaded == InstallStatus.DOWNLOADED) {
          manager.value.completeUpdate()
        } else if (status == InstallStatus.UNKNOWN &&
          System.currentTimeMillis() >= nextCheck &&
          info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
          info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
          // If the update cannot be started, KindProducer kind 10 cancels this helper's scope.
          startEvents.trySend(ModeFunction(UpdateClientImpl(manager.value, info), this, KindProducer(10, scope), 7))
        }
      }
      .launchIn(scope)
  }

  // A failed Task makes this flow throw, and catch hands the error to errorHandler.onError.
  private fun updateInfo(): Flow<Any?> = flow { emit(manager.value.appUpdateInfo.await()) }

  /** Install states of a started update, beginning with UNKNOWN. */
  private fun installStatus(): Flow<Any?> = callbackFlow<Any?> {
    val listener = InstallStateUpdatedListener { trySend(it.installStatus()) }
    manager.value.registerListener(listener)
    // The listener stays registered while the combined flow is collected and is removed when
    // collection ends.
    awaitClose { manager.value.unregisterListener(listener) }
  }.onStart { emit(InstallStatus.UNKNOWN) }

  companion object {
    /**
     * Changing this key drops the stored times, so every user would be offered an update at once.
     */
    private const val NEXT_CHECK_KEY = "updater.next_check_time"

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(UpdateHelper::nextCheck)
  }
}

private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
  addOnSuccessListener { cont.resume(it) }
  // Whichever listener fires resumes the coroutine once; cancelling the coroutine does not cancel
  // the Task.
  addOnFailureListener { cont.resumeWithException(it) }
}
