/*
 * View and fragment helpers: a child lookup by id, lifecycle-bound flow collection, and a Boolean
 * property kept in a fragment's arguments under the property's name. booleanProperty creates the
 * Bundle when it is absent, so it must run while the fragment's arguments can still be set.
 */
@file:JvmName("ViewUtils")

package app.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.delegate.PropertyDelegate
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The child of [root] (not root itself) with the given id, as a view binding looks it up.
 */
fun findChild(root: View, id: Int): View? {
    if (root !is ViewGroup) return null
    for (i in 0 until root.childCount) {
        // findViewById also matches the child itself, so a direct child carrying the id wins over
        // deeper views; children are tried in index order.
        val view = root.getChildAt(i).findViewById<View>(id)
        if (view != null) return view
    }
    return null
}

/**
 * Collects [flow] into [block] each time [lifecycle] reaches [state], until it falls below it.
 */
fun collectWhenStarted(flow: Flow<Any?>, lifecycle: Lifecycle, state: Lifecycle.State, block: suspend (Any?) -> Unit): Job =
    lifecycle.coroutineScope.launch {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below state and
        // restarts it from scratch on return. The launched job ends when the lifecycle is
        // destroyed.
        lifecycle.repeatOnLifecycle(state) {
            flow.collect { block(it) }
        }
    }

/**
 * A Boolean property of [fragment] kept in its arguments, so it survives the fragment being
 * recreated. Until it is set it reads [default]. getValue hands out the property's delegate.
 */
fun booleanProperty(fragment: Fragment, default: () -> Any?, kind: Int): ReadOnlyProperty<Any?, PropertyDelegate> {
    if (fragment.arguments == null) fragment.arguments = Bundle()
    val delegate = BooleanArgument(fragment, default)
    return ReadOnlyProperty { _, _ -> delegate }
}

class BooleanArgument(private val fragment: Fragment, private val default: () -> Any?) : PropertyDelegate {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val args = fragment.requireArguments()
        // Once setValue has stored a key, that value wins over default(). A key holding a
        // non-Boolean value reads as false through getBoolean.
        return if (args.containsKey(property.name)) args.getBoolean(property.name) else default()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // value must be a non-null Boolean, or the cast throws.
        fragment.requireArguments().putBoolean(property.name, value as Boolean)
    }
}
