/*
 * Coroutine helpers for the consent flow. One drains a channel through a suspend action. One
 * exposes ScopedActionRunner.run for an activity as a step runner. One is a scope block that opens
 * the privacy options form through ConsentHelper. Every completion parameter is ignored.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package app.consent

import android.app.Activity
import androidx.activity.ComponentActivity
import ads.ScopedActionRunner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/** Runs action on each element of the channel, in order, until the channel is closed. */
suspend fun <T> ReceiveChannel<T>.collectEach(action: suspend (T) -> Unit) {
    // Each iteration suspends until an element arrives. A channel closed with a cause rethrows it
    // here, and an exception from action ends the loop.
    for (element in this) {
        action(element)
    }
}

/** Runs each consent step with the activity. */
fun ConsentStepRunner(
    activity: ComponentActivity,
    completion: Continuation<*>?,
): suspend (suspend (Activity) -> Unit) -> Unit = ScopedActionRunner(activity)::run

/** The settings' GDPR item: opens the privacy options form. */
class ShowPrivacyOptions(
    private val helper: ConsentHelper,
    completion: Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope receiver is not used, and the call runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        helper.showPrivacyOptions()
    }
}
