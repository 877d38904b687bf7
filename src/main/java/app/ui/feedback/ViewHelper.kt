/*
 * Builds the feedback screens' UI pieces as top-level and extension functions: a subscription menu
 * item, a bounded event queue, view and padding helpers, fragment and dialog management, and
 * snackbar display. The window-inset setup stores a view's original padding and margins as view
 * tags before installing its listener. applyPaddingOffsets later reads that padding tag, so the
 * inset setup must run on a view first. A snackbar is anchored to a focused dialog or to the
 * activity content view, gets tap, swipe and pre-draw handling, and is shown only once the
 * activity is at least STARTED. The last functions take an explicit default-argument mask.
 */
@file:JvmName("ViewHelper")
package app.ui.feedback

import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.whenStateAtLeast

import com.google.android.material.snackbar.Snackbar

import app.links.OpenUrlAction

import app.settings.theme.ActionItem

import app.ui.ActionBinding
import app.ui.InsetsAttachHelper as ActivitySnackbarController
import app.ui.DebouncedClickHandler
import app.ui.GestureTouchListener
import app.ui.InsetsPadding
import app.ui.ListenerRemovalTask
import app.ui.EventBuffer
import app.ui.SwipeDismissCallback as SnackbarAction
import app.ui.SnackbarController
import app.ui.SwipeAlphaPreDrawListener
import app.ui.SwipeDismissGestureListener
import app.ui.findActivity
import app.ui.findFragmentManager

import androidx.appcompat.content.res.AppCompatResources

import androidx.core.view.GestureDetectorCompat

import insets.AnchorInsetsCallback


import kotlin.reflect.KClass

import kotlinx.coroutines.launch

import app.links.SubscribeAction

import kotlin.jvm.internal.Ref

import ru.ee.R



// region Subscription UI
fun createSubscriptionCard(host: ComponentCallbacks, packName: String, subscribed: Boolean?): ActionItem? {
    val context = host.findActivity()
    val iconStart = AppCompatResources.getDrawable(context, R.drawable.ic_purchase)
    // A null subscription state gives no item. True gives a manage entry that opens a link for the
    // package. False gives a debounced subscribe entry with a learn-more subtitle.
    return when (subscribed) {
        true -> ActionItem(
            title = context.getString(R.string.af_manage_subscription),
            subtitle = null,
            icon = iconStart,
            action = OpenUrlAction(context, packName, 0),
        )
        false -> ActionItem(
            title = context.getString(R.string.af_subscribe_to_premium),
            subtitle = context.getString(R.string.af_tap_to_learn_more),
            icon = iconStart,
            action = DebouncedClickHandler(SubscribeAction(host, 5, packName)),
        )
        null -> null
    }
}
// endregion

// region Event Buffer
fun createEventBuffer(
    bufferSize: Int = Int.MAX_VALUE,
    allowOverflow: Boolean = false,
): EventBuffer {
    // A zero capacity could never hold an event, so check throws IllegalStateException for it. The
    // default Int.MAX_VALUE leaves the buffer effectively unbounded.
    check(bufferSize >= 1) { "Event buffer should be > 0" }
    return EventBuffer(bufferSize, allowOverflow, false, null, null)
}

fun EventBuffer.emit(event: Any?) {
    val queue = this.queue
    // First: the event was queued; second: waiting consumers must be woken up
    val (added, wake) = synchronized(queue.buffer) {
        val buffer = queue.buffer
        // With room left, the event is appended and waiters are woken. When the buffer is full and
        // overflow is allowed, the oldest event is dropped without waking anyone: capacity 2
        // holding [a, b] becomes [b, c] after emitting c. When it is full otherwise, the event is
        // rejected.
        if (buffer.size < queue.capacity) {
            buffer.addLast(event)
            true to true
        } else if (queue.allowOverflow) {
            buffer.removeFirst()
            queue.buffer.addLast(event)
            true to false
        } else {
            false to false
        }
    }
    // Waking and the overflow callback both run after the lock is released, so neither runs while
    // the buffer's monitor is held.
    if (wake) queue.signal.wake()
    if (!added) onOverflow?.invoke(event)
}

fun EventBuffer.emitUnit() { emit(Unit) }
// endregion

// region View Namespace
fun View.isViewShown(isTopView: Boolean): Boolean {
    // With isTopView set, the check climbs parent by parent to the content view and checks
    // visibility only there; a detached view gives false. Without isTopView, only this view's own
    // visibility is checked.
    if (isTopView && id != android.R.id.content) {
        val parent = parent ?: return false
        if (parent is View) return parent.isViewShown(true)
    } else if (visibility != View.VISIBLE) {
        return false
    }
    return true
}

fun View.applyPaddingOffsets(
    paddingLeft: Int? = null,
    paddingTop: Int? = null,
    paddingRight: Int? = null,
    paddingBottom: Int? = null,
) {
    // The cast throws unless applyWindowInsets has already stored the padding tag. A given side
    // becomes its initial padding plus the offset, so an initial top of 8 with paddingTop 24 gives
    // 32. A null side keeps its current padding.
    val initialPadding = getTag(R.id.tag_initial_padding) as Rect
    val left = paddingLeft?.plus(initialPadding.left) ?: this.paddingLeft
    val top = paddingTop?.plus(initialPadding.top) ?: this.paddingTop
    val right = paddingRight?.plus(initialPadding.right) ?: this.paddingRight
    val bottom = paddingBottom?.plus(initialPadding.bottom) ?: this.paddingBottom
    this.setPadding(left, top, right, bottom)
}

fun View.collectViewsOfType(result: ArrayList<View>, type: KClass<*>) {
    // The walk is depth-first and adds each matching parent before its descendants.
    if (type.isInstance(this)) {
        result.add(this)
    }
    if (this is ViewGroup) {
        for (child in children) {
            child.collectViewsOfType(result, type)
        }
    }
}
// endregion

// region Fragment Utilities
fun Fragment.getViewLifecycle(): LifecycleRegistry {
    // The cast holds only while the view lifecycle is a LifecycleRegistry.
    return viewLifecycleOwner.lifecycle as LifecycleRegistry
}

// Fragments of this manager together with those of all nested child managers
fun FragmentManager.allFragments(): List<Fragment> {
    val fragments = this.fragments
    val childFragments = ArrayList<Fragment>()
    for (fragment in this.fragments) {
        childFragments.addAll(fragment.childFragmentManager.allFragments())
    }
    // Descendants are gathered first, so each nested fragment precedes this manager's own
    // fragments in the result.
    return childFragments + fragments
}

fun ComponentCallbacks.addFragmentIfAbsent(fragment: Fragment) {
    // The class's simple name serves as the tag, so each manager holds at most one fragment of a
    // class; an anonymous class has no simple name and makes requireNotNull throw.
    val tag = requireNotNull(fragment::class.simpleName)
    val fragmentManager = findFragmentManager()
    if (fragmentManager.findFragmentByTag(tag) == null) {
        // commitAllowingStateLoss lets the add go through even after the host's state is saved.
        fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
    }
}

fun Fragment.removeSelf() {
    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
}
// endregion

// region Snackbar Setup
fun Snackbar.setupSnackbarView(anchor: View) {
    applyInitialPadding(view, 10, AnchorInsetsCallback(2, anchor))
    // Requesting insets makes the newly installed listener run without waiting for the next inset
    // change.
    ViewCompat.requestApplyInsets(view)
}

fun showSnackbar(host: SnackbarController, configure: (Snackbar) -> Any?) {
    // Any SnackbarController that is not an ActivitySnackbarController fails this cast.
    val controller = host as ActivitySnackbarController
    val activity = controller.activity
    // Prefer the decor view of a dialog that currently has window focus
    val focusedDialogView = (activity as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
        fragmentManager.allFragments()
            .filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }
            .firstOrNull { it.hasWindowFocus() }
    }
    // Without a focused dialog, the activity's content view is the anchor, and requireViewById
    // throws if it is absent.
    val anchor: View = focusedDialogView ?: androidx.core.app.ActivityCompat.requireViewById<View>(activity, android.R.id.content)
    // The text starts empty for configure to fill in, and the duration is given in milliseconds.
    val snackbar = Snackbar.make(anchor, "", 7000)
    snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
    // configure runs before the dismissal callbacks and touch handling are added.
    configure(snackbar)
    snackbar.addCallback(androidx.lifecycle.KindProducer(6, snackbar))
    val onTap = SnackbarAction(snackbar, 0)
    val onSwipe = SnackbarAction(snackbar, 1)
    val snackbarView = snackbar.view
    // Both flags come from the layout direction of the snackbar view, and the swipe listener
    // receives them together.
    val isRtl = snackbarView.layoutDirection != View.LAYOUT_DIRECTION_LTR
    val isLtr = snackbarView.layoutDirection == View.LAYOUT_DIRECTION_LTR
    val gestureListener = SwipeDismissGestureListener(snackbarView, isRtl, isLtr, onSwipe)
    val gestureDetector = GestureDetectorCompat(snackbarView.context, gestureListener)
    snackbarView.setOnTouchListener(GestureTouchListener(gestureDetector, gestureListener, onTap))
    val preDrawListener = SwipeAlphaPreDrawListener(snackbar)
    val viewTreeObserver = snackbarView.viewTreeObserver
    viewTreeObserver.addOnPreDrawListener(preDrawListener)
    snackbar.addCallback(ListenerRemovalTask(snackbar, viewTreeObserver, preDrawListener, 0))
    val lifecycle = activity.lifecycle
    // If the activity is already STARTED, the snackbar is attached and shown at once. Otherwise a
    // lifecycle-scoped coroutine waits for STARTED, and that coroutine is cancelled if the
    // activity is destroyed first.
    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
        controller.attach(snackbar, anchor, true)
        snackbar.show()
    } else {
        lifecycle.coroutineScope.launch {
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                controller.attach(snackbar, anchor, true)
                snackbar.show()
            }
        }
    }
}
// endregion

// region Snackbar Callbacks
fun Snackbar.addCallback(callback: () -> Any?) {
    // The lambda is wrapped in an ActionBinding together with this snackbar.
    addCallback(ActionBinding(this, callback))
}
// endregion

// region Window Insets
fun View.applyWindowInsetsListener(callback: (View, Insets) -> Any?) {
    // This reacts to system-bar insets only.
    applyInitialPadding(this, WindowInsetsCompat.Type.systemBars(), callback)
}

fun applyInitialPadding(v: View, types: Int, callback: (View, Insets) -> Any?) {
    // Each call creates a fresh holder, shared only with this view's InsetsPadding listener.
    val initialPadding = Ref.ObjectRef<Insets?>()
    applyWindowInsets(v, InsetsPadding(types, initialPadding, callback))
}

fun applyWindowInsets(v: View, callback: (View, WindowInsetsCompat) -> Any?) {
    // Only the first call records originals, so later calls never capture padding that insets have
    // already changed. Views without margin layout params record zero margins.
    if (v.getTag(R.id.tag_initial_padding) == null) {
        v.setTag(R.id.tag_initial_padding, Rect(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom))
        v.setTag(R.id.tag_initial_margin, Rect(
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ))
    }
    // The callback must return a WindowInsetsCompat, or the cast throws.
    ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets -> callback(view, insets) as WindowInsetsCompat }
}
// endregion

// region Activity Utilities
fun ComponentActivity.startActivitySafely(intent: Intent) {
    // If no activity handles the intent, or starting it is refused, the call is retried once
    // through an untitled system chooser. Any exception from that retry propagates.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent.createChooser(intent, null))
    } catch (e: SecurityException) {
        startActivity(Intent.createChooser(intent, null))
    }
}
// endregion

// region DialogFragment Management
fun ComponentCallbacks.showDialogFragment(
    fragment: DialogFragment,
    allowStateLoss: Boolean = false,
    tag: String = requireNotNull(fragment::class.simpleName),
) {
    // The Boolean from showFragmentByTag is discarded here.
    fragment.showFragmentByTag(findFragmentManager(), allowStateLoss, tag)
}

fun DialogFragment.showFragmentByTag(fragmentManager: FragmentManager, allowStateLoss: Boolean, tag: String): Boolean {
    // The result is false, with nothing shown, when a fragment with this tag already exists, such
    // as on a second call for the same class. An IllegalStateException from show, such as one
    // after state is saved, is rethrown unless allowStateLoss is set, in which case the result is
    // false.
    if (fragmentManager.findFragmentByTag(tag) != null) return false
    return try {
        show(fragmentManager, tag)
        true
    } catch (e: IllegalStateException) {
        if (!allowStateLoss) throw e
        false
    }
}
// endregion

// region Java call forms
// Java callers pass Kotlin's default-argument mask as the last argument: each set bit leaves the
// parameter at that position to its default.
fun createEventBuffer(bufferSize: Int, allowOverflow: Boolean, mask: Int): EventBuffer = createEventBuffer(
    if (mask and 1 != 0) Int.MAX_VALUE else bufferSize,
    if (mask and 2 != 0) false else allowOverflow,
)

/**
 * Each set bit leaves that side at its current padding; mask 5 sets bits 1 and 4, so left and
 * right are left unchanged.
 */
fun applyPaddingOffsets(view: View, paddingLeft: Int?, paddingTop: Int?, paddingRight: Int?, paddingBottom: Int?, mask: Int) =
    view.applyPaddingOffsets(
        paddingLeft.takeIf { mask and 1 == 0 },
        paddingTop.takeIf { mask and 2 == 0 },
        paddingRight.takeIf { mask and 4 == 0 },
        paddingBottom.takeIf { mask and 8 == 0 },
    )

/**
 * Only bit 2 is read, and the tag always defaults to the fragment's class name.
 */
fun showDialogFragment(host: ComponentCallbacks, fragment: DialogFragment, allowStateLoss: Boolean, mask: Int) =
    host.showDialogFragment(fragment, if (mask and 2 != 0) false else allowStateLoss)

// A snackbar asked for from a view of the screen: shown the same way, through a snackbar host for
// the activity the view belongs to.
fun showSnackbar(anchor: View, configure: (Snackbar) -> Any?) {
    // The walk follows the ContextWrapper chain from the view's context to the first
    // ComponentActivity; if there is none, first() throws NoSuchElementException.
    val activity = generateSequence(anchor.context) { (it as? android.content.ContextWrapper)?.baseContext }
        .filterIsInstance<ComponentActivity>().first()
    showSnackbar(ActivitySnackbarController(activity), configure)
}
// endregion
