package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow into action in the owner's lifecycle scope. */
fun <T> Flow<T>.launchOn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
  owner.lifecycleScope.launch { collect { action(it) } }

/** Like launchOn, but collects only while the owner is at least in state. */
fun <T> Flow<T>.launchOnState(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit): Job =
  flowWithLifecycle(owner.lifecycle, state).launchOn(owner, action)
