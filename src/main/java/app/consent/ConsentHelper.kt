/*
 * Gathers ad consent through Google's User Messaging Platform and publishes the outcome as flows.
 * start reads the premium flow once. With premium owned it only publishes the consent already
 * stored; otherwise it queues gatherConsent, which needs an activity. gatherConsent and the
 * privacy options task both wrap SDK callbacks in a suspension that resumes on success and on
 * error alike, then call update, so consentState and privacyOptionsRequired are re-read after
 * every step. Request and form errors go to errors and never stop the queued task.
 */
package app.consent

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.ui.MutableFlowWrapper
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tasks.enqueue
import util.ActivityTaskQueue
import util.getTestDeviceId

/**
 * Asks for ad consent through the consent SDK. On each start (start()), unless premium is owned,
 * the consent step is queued in events for the activity (SessionEventCollector runs them).
 * consentState tells whether ads may be requested (null until known), and privacyOptionsRequired
 * whether the privacy options must be offered in settings. Form errors go to errors.
 */
class ConsentHelper(
    private val app: Application,
    private val premium: Flow<Boolean>,
    lifecycle: Lifecycle,
    private val debugOnly: Boolean,
) : ConsentHost {

    /**
     * Tied to the given lifecycle, so a start() still waiting on the premium flow is cancelled
     * once that lifecycle is destroyed.
     */
    @JvmField
    val scope: CoroutineScope = lifecycle.coroutineScope

    private val information: ConsentInformation = UserMessagingPlatform.getConsentInformation(app)

    @JvmField
    val consentState = MutableFlowWrapper(MutableStateFlow<Boolean?>(null), { _: Any?, _: Any? -> Unit }, 1)

    @JvmField
    val privacyOptionsRequired = MutableStateFlow(false)

    /** Consent steps that need an activity. */
    @JvmField
    val events = ActivityTaskQueue(Int.MAX_VALUE, false)

    /**
     * tryEmit never suspends, so SDK callbacks can report directly. Up to 8 errors wait for slow
     * collectors; further ones are dropped, and errors emitted while nobody collects are lost.
     */
    @JvmField
    val errors = MutableSharedFlow<FormError>(extraBufferCapacity = 8)

    /** Asks for consent, unless premium is owned; the consent SDK wants this on every app start. */
    fun start() {
        // premium.first() suspends until the premium flow gives its first value, so the branch
        // below runs only once per start().
        scope.launch {
            // No consent is asked once premium is owned: no ads are requested then.
            if (premium.first()) {
                update()
            } else {
                events.enqueue(::gatherConsent)
            }
        }
    }

    /** Updates the consent information, then shows the consent form if it is required. */
    suspend fun gatherConsent(activity: Activity) {
        val params = ConsentRequestParameters.Builder()
        // Debug builds act as if inside the EEA for this test device, so the form appears even
        // outside it.
        if (debugOnly) {
            params.setConsentDebugSettings(
                ConsentDebugSettings.Builder(app)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(getTestDeviceId(app))
                    .build()
            )
        }
        // Each SDK path resumes exactly once, success after the form step and failure after
        // reporting, so the queued task always finishes.
        suspendCoroutine { continuation ->
            information.requestConsentInfoUpdate(
                activity,
                params.build(),
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                        error?.let(errors::tryEmit)
                        continuation.resume(Unit)
                    }
                },
                { error ->
                    errors.tryEmit(error)
                    continuation.resume(Unit)
                },
            )
        }
        // Runs after a failed request too, publishing whatever the SDK already has stored.
        update()
    }

    /** Queues the privacy options form for the resumed activity. */
    fun showPrivacyOptions() {
        events.enqueue { activity ->
            suspendCoroutine { continuation ->
                UserMessagingPlatform.showPrivacyOptionsForm(activity) { error ->
                    error?.let(errors::tryEmit)
                    continuation.resume(Unit)
                }
            }
            // Re-read after the form closes, because the user may have changed or withdrawn
            // consent there.
            update()
        }
    }

    private fun update() {
        consentState.value = information.canRequestAds()
        privacyOptionsRequired.value = information.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }
}
