/*
 * A one-argument function whose behavior an integer mode selects. Modes 0 to 2 are completion
 * handlers: 0 removes a lifecycle observer, 1 does nothing, and 2 reports an undelivered channel
 * element. Mode 3 reads a preference with a lazy default, mode 4 fills an offer row's texts, and
 * modes 5 and 6 add settings rows. Any other mode starts a flexible update. invoke casts its
 * argument to match the mode and sends modes 0 to 2 to onCompletion and modes 5 and 6 to addRows.
 * Each mode gives the three stored objects a different meaning: next, for example, is an observer,
 * a context, a Lazy default, a TextView, a follow-on row builder or a fallback action.
 */
package androidx.lifecycle;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineDispatcher;
import app.ui.ContextUtilsKt;
import app.ui.PreferenceDelegatesKt;
import app.ui.feedback.ViewHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.reflect.KProperty;
import app.settings.theme.ActionItem;
import app.settings.theme.PreferenceScope;
import app.settings.theme.ThemeOption;
import app.links.OfferItem;
import subscriptions.SubscriptionHost;
import subscriptions.SubscriptionKind;
import subscriptions.SubscriptionKindMappings;
import ads.ComponentCallbackTask;
import kotlin.text.StringsKt;
import time.Durations;
import updater.UpdateHelper;
import updates.UpdateClientImpl;

import ru.ee.R;

/**
 * Field mode picks the body. Fields target, argument and next are cast to different types in
 * each mode, so the caller's constructor arguments must match the mode it passes.
 */
public final class ModeFunction extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Modes 0 to 6 have cases in invoke. Any other value, negative ones included, runs the update
     * branch.
     */
    public final int mode;
    /**
     * Expected type by mode: 0 CoroutineDispatcher, 2 a Function1 handler, 3 the preference key
     * String, 4 the title TextView, 5 a ComponentCallbacks that is also a SubscriptionHost, 6 a
     * ComponentCallbacks, others UpdateClientImpl.
     */
    public final Object target;
    /**
     * Expected type by mode: 0 Lifecycle, 2 the undelivered element, 3 a Function2 reader, 4 an
     * AdapterDelegateViewHolder of an OfferItem, 5 a SubscriptionKind or null, 6 a ThemeOption,
     * others UpdateHelper.
     */
    public final Object argument;
    /**
     * Expected type by mode: 0 the observer to remove, 2 a CoroutineContext, 3 a Lazy default, 4
     * the notes TextView, 5 and 6 an optional Function1 that adds more rows, others a Function0
     * fallback.
     */
    public final Object next;

    /**
     * Arguments come in the order target, argument, next, with mode last.
     */
    public ModeFunction(final Object callbackTarget, final Object argument, final Object nextAction, final int mode) {
        // Arity 1 matches Function1.
        super(1);
        this.mode = mode;
        this.target = callbackTarget;
        this.argument = argument;
        this.next = nextAction;
    }

    /**
     * Runs the completion step for modes 0 to 2 of invoke. The error passed in is never read here.
     */
    public final void onCompletion(final Throwable error) {
        final int mode = this.mode;
        final Object argument = this.argument;
        final Object nextAction = this.next;
        final Object callbackTarget = this.target;
        switch (mode) {
            case 0: {
                // The dispatch check and the dispatch both use an empty context.
                final CoroutineDispatcher dispatcher = (CoroutineDispatcher) callbackTarget;
                final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // When the dispatcher asks for it, the observer is removed through the dispatcher
                // rather than directly on this thread.
                if (dispatcher.isDispatchNeeded(context)) {
                    dispatcher.dispatch(context, () -> ((Lifecycle) argument).removeObserver((LifecycleObserver) nextAction));
                    return;
                }
                ((Lifecycle) argument).removeObserver((LifecycleObserver) nextAction);
                return;
            }
            case 1: {
                // Mode 1 does nothing; no caller builds it.
                return;
            }
            default: {
                // Mode 2 and any other unlisted mode pass the target, the argument and the context
                // straight to callUndeliveredElement.
                OnUndeliveredElementKt.callUndeliveredElement((kotlin.jvm.functions.Function1) callbackTarget, argument, (CoroutineContext) nextAction);
                return;
            }
        }
    }

    /**
     * Adds rows to a preference group. Mode 5 may add a subscription card, and every other mode
     * adds a theme row. In both, a non-null next action then runs on the same scope, so its rows
     * come after this one.
     */
    public final void addRows(final PreferenceScope preferenceScope) {
        final int mode = this.mode;
        final Object nextAction = this.next;
        // The fallback icon, used when there is no resource id.
        final Drawable drawable = null;
        // Stays null unless a subscription case builds a card.
        ActionItem actionItem = null;
        final Object argument = this.argument;
        final Object callbackTarget = this.target;
        switch (mode) {
            case 5: {
                // A null scope throws here. "$this$group" is only the name reported in the check.
                Intrinsics.checkNotNullParameter(preferenceScope, "$this$group");
                final ComponentCallbacks componentCallbacks = (ComponentCallbacks) callbackTarget;
                final SubscriptionKind kind = (SubscriptionKind) argument;
                Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
                // The subscription id is read before the kind is checked, so even a null kind
                // needs a host that can provide subscription info.
                final String subId = ((SubscriptionHost) componentCallbacks).getSubscriptionInfo().plan.getSubId();
                Intrinsics.checkNotNullParameter(subId, "subId");
                // A null kind adds no card, but the next action still runs.
                if (kind != null) {
                    // Mapped values 3 and -1 add nothing, and a value with no case throws.
                    switch (SubscriptionKindMappings.$SwitchMap$subscriptions$SubscriptionKind[kind.ordinal()]) {
                        default: {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        case 2: {
                            // Mapped value 2 builds the card with TRUE and value 1 with FALSE.
                            // Otherwise the two calls are the same.
                            actionItem = ViewHelper.createSubscriptionCard(componentCallbacks, subId, Boolean.TRUE);
                            break;
                        }
                        case 1: {
                            actionItem = ViewHelper.createSubscriptionCard(componentCallbacks, subId, Boolean.FALSE);
                            break;
                        }
                        case 3: {
                            actionItem = null;
                            break;
                        }
                        case -1: {
                            actionItem = null;
                            break;
                        }
                    }
                }
                if (actionItem != null) {
                    preferenceScope.add(actionItem);
                }
                // Any non-null next must be a Function1 that accepts the scope, or the cast
                // throws.
                final Function1 next = (Function1) nextAction;
                if (next != null) {
                    next.invoke(preferenceScope);
                }
                return;
            }
            // invoke sends mode 6 here.
            default: {
                Intrinsics.checkNotNullParameter(preferenceScope, "$this$group");
                final ComponentCallbacks componentCallbacks = (ComponentCallbacks) callbackTarget;
                final ThemeOption themeOption = (ThemeOption) argument;
                final Number iconRes = R.drawable.ic_theme;
                Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
                Intrinsics.checkNotNullParameter(themeOption, "theme");
                final Context context = ContextUtilsKt.findContext(componentCallbacks);
                // A null resource id leaves the icon null instead of failing.
                final Drawable icon = iconRes != null ? AppCompatResources.getDrawable(context, iconRes.intValue()) : drawable;
                // The row's title is the fixed theme label and its subtitle is the label of the
                // chosen theme option.
                final String string = context.getString(R.string.af_theme);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                final String string2 = context.getString(themeOption.labelRes);
                // The row's action is a ComponentCallbackTask with code 1 over the same callbacks
                // object.
                final ComponentCallbackTask callbackTask = new ComponentCallbackTask(componentCallbacks, 1);
                preferenceScope.add(new ActionItem(string, string2, icon, callbackTask, 24));
                final Function1 next = (Function1) nextAction;
                if (next != null) {
                    next.invoke(preferenceScope);
                }
                return;
            }
        }
    }

    /**
     * Modes 0 to 2 go to onCompletion and modes 5 and 6 go to addRows. Every mode returns Unit
     * except 3, which returns the stored preference value.
     */
    @Override
    public final Object invoke(final Object o) {
        final Unit done = Unit.INSTANCE;
        final int mode = this.mode;
        final Object nextAction = this.next;
        final Object callbackTarget = this.target;
        final Object argument = this.argument;
        switch (mode) {
            case 0: {
                // The cause may be null, and the cast accepts it.
                this.onCompletion((Throwable) o);
                return done;
            }
            case 1: {
                this.onCompletion((Throwable) o);
                return done;
            }
            case 2: {
                this.onCompletion((Throwable) o);
                return done;
            }
            case 3: {
                // o is the preferences file to read, and target is the key.
                final SharedPreferences sharedPreferences = (SharedPreferences) o;
                Intrinsics.checkNotNullParameter(sharedPreferences, "$this$$receiver");
                final String s = (String) callbackTarget;
                final Object value;
                // For a missing key the default comes from the lazy value, so the reader function
                // only ever sees keys that exist.
                if (!sharedPreferences.contains(s)) {
                    final Lazy defaultValue = (Lazy) nextAction;
                    final KProperty[] properties = PreferenceDelegatesKt.delegatedProperties;
                    value = defaultValue.getValue();
                } else {
                    // For a key that is present, the reader is called with the preferences and the
                    // key, and its result is returned as it is.
                    value = ((Function2) argument).invoke(sharedPreferences, s);
                }
                return value;
            }
            case 4: {
                // The list argument is only checked for null. All texts come from the holder's
                // current item.
                Intrinsics.checkNotNullParameter((List) o, "it");
                final TextView titleView = (TextView) callbackTarget;
                final AdapterDelegateViewHolder item = (AdapterDelegateViewHolder) argument;
                titleView.setText(((OfferItem) item.getItem()).offerText);
                // Blank joins become null and are dropped below. For example, labels A and B with
                // no notes give "A • B", and blank labels and notes give empty text.
                final String labels = String.join(" \u2022 ", (Iterable) ((OfferItem) item.getItem()).labelList);
                final String labelText = StringsKt.isBlank(labels) ? null : labels;
                final String notes = String.join("\n", (Iterable) ((OfferItem) item.getItem()).noteList);
                final String noteText = !StringsKt.isBlank(notes) ? notes : null;
                ((TextView) nextAction).setText(String.join("\n\n", ArraysKt.filterNotNull(new String[]{labelText, noteText})));
                return done;
            }
            case 5: {
                this.addRows((PreferenceScope) o);
                return done;
            }
            case 6: {
                this.addRows((PreferenceScope) o);
                return done;
            }
            default: {
                // Every mode outside 0 to 6 runs this branch, and o must be an
                // ActivityResultLauncher.
                final androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) o;
                Intrinsics.checkNotNullParameter(launcher, "launcher");
                // The next check time is stored only when startUpdate returns normally. If it
                // throws, the error is logged and nextAction runs instead.
                try {
                    ((UpdateClientImpl) callbackTarget).startUpdate(launcher);
                    final UpdateHelper helper = (UpdateHelper) argument;
                    // The next check is now plus the interval in milliseconds. For example, an
                    // interval that converts to 3,600,000 ms gives now plus one hour.
                    final long nextCheck = System.currentTimeMillis() + Durations.toMillis(((UpdateHelper) argument).getCheckInterval());
                    final KProperty property = UpdateHelper.delegatedProperties[0];
                    final Long nextCheckValue = nextCheck;
                    // Stores the computed time through the delegate for UpdateHelper's first
                    // delegated property.
                    helper.nextCheckTime.setValue(helper, property, nextCheckValue);
                }
                catch (final Exception ex) {
                    Log.d("UpdateHelper", "Can't start flexible update", ex);
                    ((Function0) nextAction).invoke();
                }
                return done;
            }
        }
    }
}
