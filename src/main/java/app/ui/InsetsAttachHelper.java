/*
 * Chooses the view that a snackbar is anchored above and applies that choice. Candidates come from
 * a lazy scan rooted at a given view and pass a filter. They are then ordered from the window top
 * down, and the first whose lifecycle is at least STARTED wins; failing that, an optional fallback
 * finder may supply one. When the chosen anchor leaves the window, the choice is redone with that
 * anchor excluded, either at once in attach or later through AttachStateCallback.
 */
package app.ui;

import android.view.View;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.activity.ComponentActivity;
import androidx.core.view.ViewCompat;
import app.di.ComponentFactory;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.core.view.ViewKt;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import app.tuner.TunerActionFunction;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsAttachHelper implements AttachCallback {
    public final Function3 insetsHandler;
    public final Set ignoredViews;
    public final ComponentActivity activity;
    /**
     * Fallback lookup taken from ComponentFactory.viewFinder; when it is null, findInsetsTarget
     * has no fallback.
     */
    public final Function1 viewFinder;
    public static final int DEFAULT_MODE = 0;

    public InsetsAttachHelper(ComponentActivity activity) {
        ComponentFactory finder = ComponentFactory.viewFinder;
        Set emptySet = SetsKt.emptySet();
        ViewTreeScanner scanner = new ViewTreeScanner(3, null);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.ignoredViews = emptySet;
        this.insetsHandler = scanner;
        this.viewFinder = finder;
    }

    /**
     * Returns the chosen target or null. view roots the candidate scan, and anchor, when non-null,
     * is excluded from the fallback and handed to the candidate filter.
     */
    public final View findInsetsTarget(View view, View anchor) {
        View result = null;
        InsetsTargetScan scan = new InsetsTargetScan(this, view, null);
        Sequence candidates = SequencesKt.sequence(scan);
        Sequence filtered = SequencesKt.filterNotNull(candidates);
        TunerActionFunction tunerFunction = new TunerActionFunction(this, 5, anchor);
        Sequence filteredAgain = SequencesKt.filter(filtered, (Function1) tunerFunction);
        // One buffer is reused by every comparison, so the comparator copies the first view's top
        // into a local before the second call overwrites it.
        int[] indices = new int[2];
        // Candidates are tried from the top of the window down.
        java.util.Comparator<View> byTop = (first, second) -> { first.getLocationInWindow(indices); int top = indices[1]; second.getLocationInWindow(indices); return Integer.compare(top, indices[1]); };
        // Sorting forces the whole lazy sequence to be scanned and filtered before any lifecycle
        // check runs; tops 420 and 96 come out as 96, then 420.
        Iterator iterator = SequencesKt.sortedWith(filteredAgain, byTop).iterator();
        Object found;
        Lifecycle.State lifecycleState;
        // Take the first candidate whose lifecycle owner is at least started.
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            View candidate = (View) found;
            Intrinsics.checkNotNullParameter(candidate, "<this>");
            LifecycleOwner holder = ViewTreeLifecycleOwner.get(candidate);
            Lifecycle registry;
            if (holder != null && (registry = holder.getLifecycle()) != null) {
                lifecycleState = registry.getCurrentState();
            } else {
                lifecycleState = null;
            }
            if (lifecycleState != null && lifecycleState.compareTo(Lifecycle.State.STARTED) >= 0) {
                break;
            }
        }
        View foundView = (View) found;
        if (foundView == null) {
            Function1 finder = this.viewFinder;
            if (finder != null) {
                View fallback = (View) finder.invoke(view);
                // The fallback is accepted only if it differs from the excluded anchor, is
                // attached, and is shown according to isViewShown with force true; otherwise the
                // result stays null.
                if (fallback != null && !Intrinsics.areEqual(fallback, anchor) && fallback.isAttachedToWindow() && ViewHelper.isViewShown(fallback, true)) {
                    result = fallback;
                }
            }
        } else {
            result = foundView;
        }
        return result;
    }

    /**
     * Anchors the snackbar to the found target, or sets it up against view if there is none.
     */
    public final void attach(Snackbar holder, View view, boolean animate) {
        // The first search excludes nothing; the detach handling below supplies the old anchor as
        // the view to exclude.
        holder.setAnchorView(findInsetsTarget(view, null));
        View anchor = holder.getAnchorView();
        View snackbarView = holder.getView();
        if (anchor != null) {
            Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
            ConsumeInsetsListener consumeListener = new ConsumeInsetsListener(true);
            // Once the snackbar is anchored, its view swallows window insets, and the bottom
            // gesture inset is ignored.
            ViewCompat.setOnApplyWindowInsetsListener(snackbarView, consumeListener);
            if (snackbarView.isAttachedToWindow()) {
                holder.setGestureInsetBottomIgnored(true);
            } else {
                // If the view is not yet in a window, setting the flag waits for attachment;
                // doOnAttach runs the action once.
                ViewKt.doOnAttach(snackbarView, attached -> { holder.setGestureInsetBottomIgnored(true); return Unit.INSTANCE; });
            }
            View currentAnchor = holder.getAnchorView();
            if (currentAnchor != null) {
                // An anchor that is already out of the window gets, right away, the same treatment
                // that AttachStateCallback applies on detach.
                if (!currentAnchor.isAttachedToWindow()) {
                    float y;
                    if (snackbarView.isLaidOut()) {
                        y = snackbarView.getY();
                    } else {
                        y = 0.0f;
                    }
                    // A laid-out snackbar at a positive y, e.g. 1450f, keeps that position when
                    // animate is set.
                    if (y > 0.0f && animate) {
                        holder.setGestureInsetBottomIgnored(false);
                        holder.setAnchorView(null);
                        snackbarView.post(new ViewYRunnable(snackbarView, y));
                    } else {
                        // Otherwise the search runs again with the stale anchor excluded, and if
                        // nothing is found the snackbar is set up against view.
                        holder.setAnchorView(findInsetsTarget(view, currentAnchor));
                        holder.setGestureInsetBottomIgnored(holder.getAnchorView() != null);
                        if (holder.getAnchorView() == null) {
                            ViewHelper.setupSnackbarView(holder, view);
                        }
                    }
                } else {
                    // A live anchor is watched so that the choice is redone when it detaches.
                    currentAnchor.addOnAttachStateChangeListener(new AttachStateCallback(currentAnchor, holder, animate, this, view));
                }
            }
        } else {
            ViewHelper.setupSnackbarView(holder, view);
        }
        Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
    }
}
