package androidx.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog.PitchAlgorithmDialog;
import app.audio.RecordingThread;
import app.base.BaseAction;
import base.ValueHolder;
import builders.ComponentBuilder;
import checks.Checks;
import collections.CollectionUtils;
import collections.EntryList;
import contexts.ContextHolder;
import core.Done;
import core.LazyValue;
import coroutines.CoroutineScopeHolder;
import dialogs.DialogFactory;
import app.ui.PreferenceDelegates;
import feedback.FeedbackManager;
import app.ui.feedback.ViewHelper;
import app.functions.Producer;
import injection.FeedbackComponent;
import internals.FlowSource;
import iteration.EntryIterator;
import modules.ContextModule;
import providers.CachedProvider;
import reflect.PropertyRef;
import scopes.CoroutineUtils;
import services.LocalService;
import services.ServiceClient;
import snackbar.SnackbarHost;
import text.StringUtils;
import app.tuner2.TunerSettings;
import tuner.TuningEntries;
import app.tuner2.TuningPreset;
import tuner.TuningType;
import app.tuning2.TuningComponent;
import app.tuning2.TuningFragment;

import ru.ee.R;

/**
 * Kind v selects what invoke produces. Field w is cast differently for each kind, so it must
 * match.
 */
public final class z0_2 extends BaseAction implements Producer {
    public final int v;
    public final Object w;

    public z0_2(final int kind, final Object target) {
        super(0);
        this.v = kind;
        this.w = target;
    }

    /**
     * Cleanup for kinds 2, 6 and 10. Kind 2 interrupts the recording thread, 6 clears the
     * snackbar, and the rest cancel the coroutine scope in w.
     */
    public final void a() {
        final int kind = this.v;
        final Object target = this.w;
        switch (kind) {
            case 2: {
                ((RecordingThread) ((ValueHolder) target).value).interrupt();
                return;
            }
            case 6: {
                final SnackbarHost host = (SnackbarHost) target;
                host.setListener(null);
                host.setContent(null, null);
                return;
            }
            default: {
                CoroutineUtils.cancelScope((CoroutineScopeHolder) target);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.v) {
            case 0: {
                return y0_2.d((k1_2) this.w);
            }
            case 1: {
                // Kind 1 returns w unchanged on every call.
                return this.w;
            }
            case 2: {
                this.a();
                return Done.INSTANCE;
            }
            case 3: {
                final Context context = ((TunerSettings) this.w).context;
                final String string = context.getString(R.string.tuning_std_placeholder);
                Checks.requireValue(string, "getString(...)");
                final String string2 = context.getString(R.string.tuning_standard);
                Checks.requireValue(string2, "getString(...)");
                final EntryList entries = TuningEntries.entries;
                // The list is sized up front from the number of entries.
                final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(entries));
                final Iterator iterator = entries.iterator();
                while (true) {
                    final EntryIterator entryIterator = (EntryIterator) iterator;
                    if (!entryIterator.hasNext()) {
                        return list;
                    }
                    final TuningType tuningType = (TuningType) entryIterator.next();
                    final String string3 = context.getString(tuningType.titleRes);
                    Checks.requireValue(string3, "getString(...)");
                    // The placeholder text in each title is replaced with the standard tuning
                    // name.
                    final String title = StringUtils.replace(string3, string, string2);
                    // The preset id is the type's ordinal, so reordering TuningType changes the
                    // ids.
                    list.add(new TuningPreset(tuningType.ordinal(), title, tuningType.pitches));
                }
            }
            case 4: {
                return DialogFactory.DEFAULT.create((PitchAlgorithmDialog) this.w);
            }
            case 5: {
                return new TuningComponent((TuningFragment) this.w);
            }
            case 6: {
                this.a();
                return Done.INSTANCE;
            }
            case 7: {
                // An empty array with one slot per source. Zero sources give an empty array.
                return new Object[((FlowSource[]) this.w).length];
            }
            case 8: {
                final LazyValue lazyValue = (LazyValue) this.w;
                final PropertyRef[] properties = PreferenceDelegates.delegatedProperties;
                // The first read creates the shared preferences through the lazy value.
                return (SharedPreferences) lazyValue.get();
            }
            case 9: {
                final Context context = ((ContextHolder) this.w).context;
                final Context applicationContext = context.getApplicationContext();
                // The application context is preferred, and the given context is used only when it
                // is null.
                final Context serviceContext = applicationContext != null ? applicationContext : context;
                return new ServiceClient(new LocalService(serviceContext));
            }
            case 10: {
                this.a();
                return Done.INSTANCE;
            }
            default: {
                final Context context = (Context) this.w;
                final FeedbackComponent component;
                // The shared component is built once, from the application context when there is one.
                synchronized (ViewHelper.class) {
                    // Checking under the class lock keeps two threads from each building a
                    // component.
                    if (ViewHelper.manager == null) {
                        final ComponentBuilder builder = new ComponentBuilder();
                        final Context applicationContext = context.getApplicationContext();
                        builder.contextModule = new ContextModule(applicationContext != null ? applicationContext : context);
                        ViewHelper.manager = builder.build();
                    }
                    component = ViewHelper.manager;
                }
                // Every call goes to the cached provider for the manager.
                return (FeedbackManager) ((CachedProvider) component.managerProvider).provide();
            }
        }
    }
}
