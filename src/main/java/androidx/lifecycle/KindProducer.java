/*
 * A no-argument function whose result depends on an integer kind. Depending on kind it builds a
 * saved-state view model, tuning presets, component lookups, preferences, or review and update
 * managers, or it runs a cleanup. invoke switches on kind and casts target to match. Kinds 2, 6
 * and 10 go through release and return Unit. The fields never change after construction, so
 * repeated calls repeat the same work; kind 8 is the exception, because its Lazy keeps the first
 * value.
 */
package androidx.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog.PitchAlgorithmDialog;
import app.audio.RecordingThread;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import contexts.ContextHolder;
import kotlin.Unit;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import app.di.ActivityComponent;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScopeKt;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.snackbar.Snackbar;
import app.tuner2.TunerSettings;
import tuner.TuningEntries;
import app.tuner2.TuningPreset;
import tuner.TuningType;
import app.tuning2.TuningComponent;
import app.tuning2.TuningFragment;

import ru.ee.R;

/**
 * Field kind selects what invoke produces. Field target is cast differently for each kind, so it
 * must match.
 */
public final class KindProducer extends Lambda<Object> implements Function0<Object> {
    /**
     * Only values 0 to 10 have their own case. Any other value reaches invoke's default, which
     * treats target as a Context.
     */
    public final int kind;
    /**
     * Expected type by kind: 0 ViewModelStoreOwner, 2 Ref.ObjectRef holding a RecordingThread, 3
     * TunerSettings, 4 PitchAlgorithmDialog, 5 TuningFragment, 6 Snackbar, 7 Flow array, 8 Lazy, 9
     * ContextHolder, 10 CoroutineScope.
     */
    public final Object target;

    public KindProducer(final int kind, final Object target) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Cleanup for kinds 2, 6 and 10. Kind 2 interrupts the recording thread, 6 clears the
     * snackbar, and the rest cancel the coroutine scope in target.
     */
    public final void release() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // The thread is read from the ref when release runs, so whatever thread the ref holds
            // at that moment is interrupted.
            case 2: {
                ((RecordingThread) ((Ref.ObjectRef) target).element).interrupt();
                return;
            }
            case 6: {
                final Snackbar host = (Snackbar) target;
                // Both the anchor view and the action text with its listener are cleared.
                host.setAnchorView((android.view.View) null);
                host.setAction((CharSequence) null, null);
                return;
            }
            // invoke reaches this only for kind 10. The scope is cancelled with no cause.
            default: {
                CoroutineScopeKt.cancel((CoroutineScope) target, null);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 returns the saved-state handles view model held by the owner's store.
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.target);
            }
            case 1: {
                // Kind 1 returns target unchanged on every call.
                return this.target;
            }
            case 2: {
                this.release();
                return Unit.INSTANCE;
            }
            // Builds one preset per TuningEntries entry, in entry order. An empty entry list gives
            // an empty list.
            case 3: {
                final Context context = ((TunerSettings) this.target).context;
                final String placeholder = context.getString(R.string.tuning_std_placeholder);
                Intrinsics.checkNotNullExpressionValue(placeholder, "getString(...)");
                final String standardName = context.getString(R.string.tuning_standard);
                Intrinsics.checkNotNullExpressionValue(standardName, "getString(...)");
                final List entries = TuningEntries.entries;
                // The list is sized up front from the number of entries.
                final ArrayList list = new ArrayList<>(entries.size());
                final Iterator iterator = entries.iterator();
                while (true) {
                    final Iterator entryIterator = iterator;
                    if (!entryIterator.hasNext()) {
                        return list;
                    }
                    final TuningType tuningType = (TuningType) entryIterator.next();
                    final String typeTitle = context.getString(tuningType.titleRes);
                    Intrinsics.checkNotNullExpressionValue(typeTitle, "getString(...)");
                    // The placeholder text in each title is replaced with the standard tuning
                    // name.
                    final String title = typeTitle.replace(placeholder, standardName);
                    // The preset id is the type's ordinal, so reordering TuningType changes the
                    // ids.
                    list.add(new TuningPreset(tuningType.ordinal(), title, tuningType.pitches));
                }
            }
            case 4: {
                return ActivityComponent.lookup.componentOf((PitchAlgorithmDialog) this.target);
            }
            case 5: {
                // Kind 5 creates a new TuningComponent on every call.
                return new TuningComponent((TuningFragment) this.target);
            }
            case 6: {
                this.release();
                return Unit.INSTANCE;
            }
            case 7: {
                // An empty array with one slot per source. Zero sources give an empty array.
                return new Object[((Flow[]) this.target).length];
            }
            case 8: {
                // Later calls return the instance that the Lazy has cached.
                final Lazy lazyValue = (Lazy) this.target;
                // The first read creates the shared preferences through the lazy value.
                return (SharedPreferences) lazyValue.getValue();
            }
            case 9: {
                final Context context = ((ContextHolder) this.target).context;
                final Context applicationContext = context.getApplicationContext();
                // The application context is preferred, and the given context is used only when it
                // is null.
                final Context serviceContext = applicationContext != null ? applicationContext : context;
                return ReviewManagerFactory.create(serviceContext);
            }
            case 10: {
                this.release();
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 10 lands here, and each call creates a new update manager from
            // target.
            default: {
                final Context context = (Context) this.target;
                return AppUpdateManagerFactory.create(context);
            }
        }
    }
}
