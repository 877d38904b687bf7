/*
 * Keeps an int in SharedPreferences and mirrors it as a MutableStateFlow that writes every change
 * back.
 */
package util

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** An int kept in prefs under key. */
class IntPreference(val prefs: SharedPreferences, val key: String, val default: Int) {
    /**
     * Each read goes to prefs, so writes made elsewhere show at once.
     */
    var value: Int
        get() = prefs.getInt(key, default)
        set(value) = prefs.edit().putInt(key, value).apply()
}

fun SharedPreferences.intFlow(key: String, default: Int = 0): IntPreference = IntPreference(this, key, default)

/** A state flow that starts from the stored value and stores every value it is given. */
fun IntPreference.asFlow(): MutableStateFlow<Int> = StoredStateFlow(this)

/**
 * The stored value is read once, at creation; later changes made to prefs directly are not seen by
 * the flow.
 */
private class StoredStateFlow(
    private val preference: IntPreference,
    private val flow: MutableStateFlow<Int> = MutableStateFlow(preference.value),
) : MutableStateFlow<Int> by flow {
    override var value: Int
        get() = flow.value
        set(value) {
            flow.value = value
            preference.value = value
        }

    // Stores only a successful swap; update and getAndUpdate go through compareAndSet, so they
    // store too.
    override fun compareAndSet(expect: Int, update: Int): Boolean =
        flow.compareAndSet(expect, update).also { if (it) preference.value = update }

    override suspend fun emit(value: Int) {
        this.value = value
    }

    override fun tryEmit(value: Int): Boolean {
        this.value = value
        return true
    }
}
