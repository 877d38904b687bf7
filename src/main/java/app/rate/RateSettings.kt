/*
 * Two preference-backed properties with no cached copy, so every access reads or writes prefs.
 * Writes use apply(), which stores them asynchronously.
 */
package app.rate

import android.content.SharedPreferences

/**
 * Whether the app still asks to be rated, and when it asks next. Both live in preferences, so a
 * rating given once is not asked for again.
 */
class RateSettings(private val prefs: SharedPreferences) {

    /**
     * Defaults to true, so a fresh install keeps asking until something sets it to false.
     */
    var askToRate: Boolean
        get() = prefs.getBoolean(ASK_KEY, true)
        set(value) = prefs.edit().putBoolean(ASK_KEY, value).apply()

    /** Epoch millis of the next prompt; 0 until the first start has set it. */
    var nextAskTime: Long
        get() = prefs.getLong(NEXT_ASK_KEY, 0L)
        set(value) = prefs.edit().putLong(NEXT_ASK_KEY, value).apply()

    private companion object {
        const val ASK_KEY = "rate.ask_to_rate"
        const val NEXT_ASK_KEY = "rate.next_ask_time"
    }
}
