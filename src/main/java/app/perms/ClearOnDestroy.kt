/*
 * A property delegate for fragments. It holds a value until the fragment's lifecycle reaches
 * onDestroy and then drops it, so a fragment must assign the value again before it reads it.
 */
package app.perms

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value that lives as long as the fragment: it is dropped when the fragment is destroyed, and
 * reading it while unset throws.
 */
fun <T : Any> Fragment.clearOnDestroy(): ReadWriteProperty<Fragment, T> = ClearOnDestroy(this)

private class ClearOnDestroy<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {
    private var value: T? = null

    // This observes the fragment's own lifecycle, not its view lifecycle. A value kept across view
    // recreation therefore stays until the fragment itself is destroyed.
    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        value = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
