@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package session

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import app.consent.ConsentStepRunner
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.dravalia.guitartuner.MainActivity

// MainActivity's session pieces; the completion argument is unused (MainActivity passes null).

/** Starts the consent session of the activity. */
fun SessionStarter(activity: MainActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { (activity.sessionModel() as SessionModelImpl).start() }

/** Runs each consent step with the activity. */
fun SessionEventCollector(
    activity: ComponentActivity,
    completion: Continuation<*>?,
): suspend (suspend (Activity) -> Unit) -> Unit = ConsentStepRunner(activity, null)

/** Consent form errors are only logged: the app goes on without consent, so no ads load. */
fun SessionMessageCollector(activity: ComponentActivity, completion: Continuation<*>?): suspend (FormError) -> Unit =
    { error -> Log.w("Consent", "${error.errorCode}: ${error.message}") }
