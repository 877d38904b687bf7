/*
 * Exposes the consent helper's step and error streams as they are, and start triggers the helper's
 * request.
 */
package session

import android.app.Activity
import app.consent.ConsentHelper
import com.google.android.ump.FormError
import kotlinx.coroutines.flow.Flow

/** The consent session of the activity: MainActivity starts it and collects its events and messages. */
interface SessionModel

/**
 * events: the consent steps that need the activity (the consent form, the privacy options form).
 * messages: the errors those forms report.
 */
class SessionModelImpl(private val consentHelper: ConsentHelper) : SessionModel {

    /**
     * Each element is a suspending step that needs the activity to run.
     */
    val events: Flow<suspend (Activity) -> Unit> = consentHelper.events.delegate

    /**
     * Form errors as the helper reports them.
     */
    val messages: Flow<FormError> = consentHelper.errors

    /** Asks for consent, as the consent SDK wants on each start. */
    fun start() = consentHelper.start()
}
