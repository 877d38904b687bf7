/*
 * Runs cleanup when a lifecycle reaches destruction.
 */
package util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs action once, when the lifecycle is destroyed. */
fun Lifecycle.onDestroy(action: () -> Unit) {
    // The observer is never removed; if it is added to a lifecycle that is already destroyed, it
    // gets no event.
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            action()
        }
    })
}
