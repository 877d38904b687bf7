/*
 * A delegate that stores a fragment property in the arguments Bundle. Reads cast the Bundle entry
 * under the property's name. Writes create the Bundle if needed and merge that single key into it.
 */
package app.args

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments Bundle under the property's name. */
fun <T> arg(): ReadWriteProperty<Fragment, T> = FragmentArgument()

private class FragmentArgument<T> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: android.os.Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(property.name to value))
    }
}
