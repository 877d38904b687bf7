package app.ui;

import android.view.View;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import app.arrays.IndexWriter;
import app.collections.EmptySet;
import app.di.ComponentFactory;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;
import app.sequences.FilterSequence;
import app.sequences.SequenceFunctions;
import app.sequences.SequenceIterator;
import app.sequences.TransformSequence;
import app.tasks.ViewOpRunnable;
import app.transition.ViewListeners;
import app.transition.ViewPoster;
import app.transition.ViewStates;
import app.transition.ViewTransform;
import app.transition.ViewUtils;
import app.tuner.TunerActionFunction;
import app.ui.feedback.ViewHelper;
import app.ui.snackbar.SnackbarHost;
import app.ui.snackbar.SnackbarView;
import app.util.Checks;

/**
 * Chooses the view a snackbar anchors to, and keeps the anchor current when that view detaches.
 */
public final class InsetsAttachHelper implements AttachCallback {
    public final TernaryFunction insetsHandler;
    public final Set ignoredViews;
    public final androidx.activity.o_2 activity;
    public final UnaryFunction viewFinder;
    public static final int DEFAULT_MODE = 0;

    /**
     * Starts with no ignored views and the shared viewFinder as fallback.
     */
    public InsetsAttachHelper(androidx.activity.o_2 activity) {
        ComponentFactory x = ComponentFactory.viewFinder;
        EmptySet emptySet = EmptySet.INSTANCE;
        ViewTreeScanner scanner = new ViewTreeScanner(3, null);
        Checks.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.ignoredViews = emptySet;
        this.insetsHandler = scanner;
        this.viewFinder = x;
    }

    /**
     * Returns the first candidate derived from view whose lifecycle owner is at least STARTED.
     * Failing that, returns viewFinder's result if it is not anchor, is attached and is shown;
     * otherwise null.
     */
    public final View findInsetsTarget(View view, View anchor) {
        View result = null;
        ViewAnimationContinuation continuation = new ViewAnimationContinuation(this, view, null);
        ViewTransform transform = new ViewTransform(2, continuation);
        SequenceFunctions predicate = SequenceFunctions.IS_NON_NULL;
        FilterSequence filtered = new FilterSequence(transform, false, predicate);
        TunerActionFunction tunerFunction = new TunerActionFunction(this, 5, anchor);
        FilterSequence filteredAgain = new FilterSequence(filtered, true, tunerFunction);
        int[] indices = new int[2];
        IndexWriter writer = new IndexWriter(2, indices);
        Iterator iterator = new TransformSequence(filteredAgain, writer).iterator();
        Object found;
        androidx.lifecycle.r_2 lifecycleState;
        // Take the first candidate whose lifecycle owner is at least started.
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            View candidate = (View) found;
            Checks.checkNotNullParameter(candidate, "<this>");
            // Only the first non-null owner found along this sequence is checked.
            TransformSequence parents = new TransformSequence(new androidx.lifecycle.z0_2(1, candidate));
            androidx.lifecycle.x0_2 lookup = androidx.lifecycle.x0_2.y;
            TransformSequence owners = new TransformSequence(parents, lookup);
            FilterSequence ownersFiltered = new FilterSequence(owners, false, predicate);
            SequenceIterator ownerIterator = new SequenceIterator(ownersFiltered);
            androidx.lifecycle.z_2 holder = (androidx.lifecycle.z_2) (!ownerIterator.hasNext() ? null : ownerIterator.next());
            androidx.lifecycle.b0_2 registry;
            // A candidate with no owner or no registry gets a null state and is skipped.
            if (holder != null && (registry = holder.w()) != null) {
                lifecycleState = registry.d;
            } else {
                lifecycleState = null;
            }
            // Only states ordered at or after STARTED end the search.
            if (lifecycleState != null && lifecycleState.compareTo(androidx.lifecycle.r_2.STARTED) >= 0) {
                break;
            }
        }
        View foundView = (View) found;
        if (foundView == null) {
            UnaryFunction finder = this.viewFinder;
            if (finder != null) {
                View fallback = (View) finder.invoke(view);
                // A fallback that fails any check leaves the result null.
                if (fallback != null && !Checks.areEqual(fallback, anchor) && fallback.isAttachedToWindow() && ViewHelper.isViewShown(fallback, true)) {
                    result = fallback;
                }
            }
        } else {
            result = foundView;
        }
        return result;
    }

    /**
     * Anchors the snackbar to the found target, or sets it up against view if there is none. In
     * both cases a final view operation is posted afterwards.
     */
    public final void attach(SnackbarHost holder, View view, boolean animate) {
        holder.setAnchorView(findInsetsTarget(view, null));
        View anchor = holder.getAnchorView();
        SnackbarView snackbarView = holder.view;
        if (anchor != null) {
            Checks.checkNotNullExpressionValue(snackbarView, "getView(...)");
            // Once anchored, the snackbar consumes all insets, so none pass on from it.
            ConsumeInsetsListener consumeListener = new ConsumeInsetsListener(true);
            WeakHashMap tagMap = ViewUtils.tagMap;
            ViewListeners.setInsetsListener(snackbarView, consumeListener);
            // anchored is set now if the snackbar is already attached; otherwise the listener sets
            // it on attach.
            if (ViewStates.isAttached(snackbarView)) {
                holder.anchored = true;
            } else {
                snackbarView.addOnAttachStateChangeListener(new androidx.fragment.app.d0_2(snackbarView, 2, holder));
            }
            View currentAnchor = holder.getAnchorView();
            if (currentAnchor != null) {
                // An anchor that is already detached is handled now, the same way
                // AttachStateCallback handles a later detach.
                if (!ViewStates.isAttached(currentAnchor)) {
                    float y;
                    if (snackbarView.isLaidOut()) {
                        y = snackbarView.getY();
                    } else {
                        y = 0.0f;
                    }
                    // With a positive Y and animation on, drop the anchor and reapply the current
                    // Y in a posted runnable, so the snackbar does not jump.
                    if (y > 0.0f && animate) {
                        holder.anchored = false;
                        holder.setAnchorView(null);
                        ViewPoster.post(snackbarView, new ViewYRunnable(snackbarView, y));
                    } else {
                        // The detached anchor is excluded, so the search returns a different view
                        // or null.
                        holder.setAnchorView(findInsetsTarget(view, currentAnchor));
                        holder.anchored = holder.getAnchorView() != null;
                        if (holder.getAnchorView() == null) {
                            ViewHelper.setupSnackbarView(holder, view);
                        }
                    }
                } else {
                    // Watches the anchor so that a later detach triggers reanchoring.
                    currentAnchor.addOnAttachStateChangeListener(new AttachStateCallback(currentAnchor, holder, animate, this, view));
                }
            }
        } else {
            ViewHelper.setupSnackbarView(holder, view);
        }
        Checks.checkNotNullExpressionValue(snackbarView, "getView(...)");
        ViewPoster.post(snackbarView, new ViewOpRunnable(snackbarView, view, 23));
    }
}
