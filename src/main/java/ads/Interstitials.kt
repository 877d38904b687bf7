/*
 * Gives AdHelper callers fixed retry and spacing values for interstitials through its AdManager,
 * and resets the note-stop count. showAdIfReady returns AdManager's answer unchanged.
 * resetNoteStopCount writes to the helper's state and does no ad work.
 */
@file:JvmName("Interstitials")

package ads

import app.tuning.AdHelper

/** Attempts and the pause between them when an interstitial preloads. */
private const val LOAD_ATTEMPTS = 3
private const val LOAD_RETRY_DELAY_MS = 5000

/** The least time between the close of one interstitial and the show of the next. */
const val INTERSTITIAL_MIN_INTERVAL_MS = 60_000

/** Preloads an interstitial. */
fun loadAd(helper: AdHelper) {
    helper.adManager.preloadInterstitial(LOAD_ATTEMPTS, LOAD_RETRY_DELAY_MS)
}

/** Queues the loaded interstitial for the resumed activity; false when none is loaded. */
fun showAdIfReady(helper: AdHelper): Boolean = helper.adManager.showInterstitial(INTERSTITIAL_MIN_INTERVAL_MS)

/** A new tuning preset starts the note-stop count over. */
fun AdHelper.resetNoteStopCount() {
    pendingNote = null
    // Sets the value held by the state delegate for AdHelper's first delegated property to 0,
    // after pendingNote has been cleared.
    state.setValue(this, AdHelper.properties[0], 0)
}
