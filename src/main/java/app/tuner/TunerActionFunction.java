/*
 * A single one-argument function whose integer kind, fixed at construction, picks one of several
 * unrelated callbacks, with receiver and payload holding that callback's two captured values.
 * invoke sends kinds 0 to 2 to onFailure, which completes a future from a deferred, drops a posted
 * Runnable or unlocks a mutex. Kinds 4 and 6 go to bindItems, which fills a tuning row or a toggle
 * row. Kind 3 and any other unlisted kind go to buildGroup, which builds the tuning settings or
 * the about entries, while kind 5 is answered inside invoke as a view filter. Each branch casts
 * receiver and payload to its own types, so a mismatched pair only fails with ClassCastException
 * when the function is first called.
 */
package app.tuner;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import androidx.activity.ComponentActivity;

import kotlinx.coroutines.Deferred;

import app.audio.PitchConfig;

import kotlin.jvm.internal.Intrinsics;


import contact.DialogAction;

import kotlin.Unit;

import app.dialog.IntSettingSetter;
import app.dialog.PreferenceGroup;
import app.dialog.SettingsAction;
import app.dialog.TuningSettings;

import kotlin.jvm.functions.Function1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;
import java.util.concurrent.CancellationException;

import app.links.OpenUrlAction;

import kotlinx.coroutines.sync.Mutex;

import android.os.Handler;

import app.flow.state.PreferenceGroups;

import kotlin.ranges.IntRange;

import ru.ee.R;

import app.settings.theme.ActionItem;
import app.settings.theme.Item;
import app.settings.theme.PreferenceScope;
import app.settings.theme.ToggleState;

import app.di.StoreLinkProvider;

import app.tuning2.TuningItem;

import app.ui.ContextUtilsKt;
import app.ui.InsetsAttachHelper;

import kotlin.jvm.internal.Lambda;

import views.TuningItemViews;

public final class TunerActionFunction extends Lambda<Object> implements Function1<Object, Object> {

    /**
     * Read by every method to choose a branch; it never changes after construction.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;

    /**
     * Note the argument order: receiver comes first, then kind, then payload.
     */
    public TunerActionFunction(Object receiver, int kind, Object payload) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * cause is read only for kind 0; kind 1 and the default branch ignore it.
     */
    public final void onFailure(Throwable cause) {
        int kind = this.kind;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // Completes the request with the outcome of the finished deferred.
                if (cause != null) {
                    // Turning a CancellationException into setCancelled lets future consumers see
                    // a cancelled future rather than an ExecutionException wrapping it.
                    if (cause instanceof CancellationException) {
                        ((CallbackToFutureAdapter.Completer) receiver).setCancelled();
                    } else {
                        ((CallbackToFutureAdapter.Completer) receiver).setException(cause);
                    }
                } else {
                    // getCompleted is read only on this path, where cause is null.
                    Object value = ((Deferred) payload).getCompleted();
                    ((CallbackToFutureAdapter.Completer) receiver).set(value);
                }
                return;
            // removeCallbacks drops every pending post of this same Runnable instance on the
            // handler, not only the next one.
            case 1:
                ((Handler) receiver).removeCallbacks((Runnable) payload);
                return;
            // Reached by kind 2; payload is the lock owner, and kotlinx Mutex rejects an unlock
            // whose owner differs from the one passed to lock.
            default:
                ((Mutex) receiver).unlock(payload);
                return;
        }
    }

    /**
     * The list argument is only null-checked and never read; each value is read again from the
     * holder's current item, so a rebind always shows the latest item.
     */
    public final void bindItems(List list) {
        int kind = this.kind;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (kind) {
            case 4:
                Intrinsics.checkNotNullParameter(list, "it");
                AdapterDelegateViewHolder itemHolder = (AdapterDelegateViewHolder) receiver;
                // Drawables keyed on state_activated can show the selected tuning through this
                // flag.
                itemHolder.itemView.setActivated(((TuningItem) itemHolder.getItem()).selected);
                TuningItemViews tuningItemViews = (TuningItemViews) payload;
                ((TextView) tuningItemViews.name).setText(((TuningItem) itemHolder.getItem()).tuning.name);
                ((TextView) tuningItemViews.notes).setText(String.join(" ", (Iterable) ((TuningItem) itemHolder.getItem()).tuning.notes));
                // The notes are joined with single spaces, e.g. E, A, D gives "E A D", and an
                // empty list gives an empty string.
                ImageView imageView = (ImageView) tuningItemViews.icon;
                Intrinsics.checkNotNullExpressionValue(imageView, "tuningItemIcon");
                // A hidden icon takes no layout space.
                imageView.setVisibility(((TuningItem) itemHolder.getItem()).isPremium ? View.VISIBLE : View.GONE);
                return;
            // Reached by kind 6; unlike kind 4, the view is the receiver and the holder is the
            // payload.
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                CompoundButton compoundButton = (CompoundButton) receiver;
                AdapterDelegateViewHolder toggleHolder = (AdapterDelegateViewHolder) payload;
                // All three values come from the same ToggleState, so enabled, text and checked
                // are refreshed together on each bind.
                compoundButton.setEnabled(((ToggleState) toggleHolder.getItem()).enabled);
                compoundButton.setText(((ToggleState) toggleHolder.getItem()).text);
                compoundButton.setChecked(((ToggleState) toggleHolder.getItem()).checked);
                return;
        }
    }

    public final void buildGroup(PreferenceScope preferenceScope) {
        int kind = this.kind;
        Object payload = this.payload;
        // Stays null; it is only the fallback passed as the privacy item's icon.
        Drawable drawable = null;
        Object receiver = this.receiver;
        switch (kind) {
            // Rows are added in this exact sequence, so reordering these calls reorders the
            // settings screen.
            case 3:
                Intrinsics.checkNotNullParameter(preferenceScope, "$this$group");
                PreferenceGroup preferenceGroup = (PreferenceGroup) receiver;
                TuningSettings tuningSettings = (TuningSettings) payload;
                preferenceScope.addSwitch(preferenceGroup, tuningSettings.enabled, true, preferenceGroup.getString(R.string.keep_screen_on), new SettingsAction(preferenceGroup, 1));
                preferenceScope.addHeader(preferenceGroup, R.string.manual_tuning_mode, null);
                // IntRange is inclusive, so the slider offers the eleven values 0 to 10.
                PreferenceGroups.addSlider(preferenceScope, preferenceGroup, R.string.note_repeat_interval, tuningSettings.noteRepeatInterval, new IntRange(0, 10), new IntSettingSetter(preferenceGroup, 0));
                preferenceScope.addHeader(preferenceGroup, R.string.auto_tuning_mode, null);
                preferenceScope.addDivider(preferenceGroup, null);
                // The subtitle is the label of the currently chosen pitch algorithm, looked up
                // from its labelRes on each build.
                PreferenceGroups.addButton(preferenceScope, preferenceGroup, R.string.pitch_algorithm, preferenceGroup.getString(tuningSettings.pitchAlgorithm.labelRes), new SettingsAction(preferenceGroup, 2), 28);
                // Frame size and detection rate take their bounds from PitchConfig rather than
                // from literals here.
                PreferenceGroups.addSlider(preferenceScope, preferenceGroup, R.string.pitch_frame_size, tuningSettings.pitchFrameSize, PitchConfig.frameSizeRange, new IntSettingSetter(preferenceGroup, 1));
                PreferenceGroups.addSlider(preferenceScope, preferenceGroup, R.string.pitch_detects_per_sec, tuningSettings.pitchDetectsPerSec, PitchConfig.detectsPerSecRange, new IntSettingSetter(preferenceGroup, 2));
                PreferenceGroups.addButton(preferenceScope, preferenceGroup, R.string.reset, null, new SettingsAction(preferenceGroup, 3), 30);
                return;
            // Serves every kind except 3: receiver is any ComponentCallbacks from which
            // findActivity resolves the hosting activity.
            default:
                // Standard "about" entries: rate, help, contact and privacy policy.
                Intrinsics.checkNotNullParameter(preferenceScope, "$this$group");
                Item[] items = new Item[4];
                ComponentCallbacks host = (ComponentCallbacks) receiver;
                Integer rateIcon = Integer.valueOf(R.drawable.ic_rate);
                Intrinsics.checkNotNullParameter(host, "<this>");
                ComponentActivity rateActivity = ContextUtilsKt.findActivity(host);
                String rateTitle = rateActivity.getString(R.string.af_rate);
                Intrinsics.checkNotNullExpressionValue(rateTitle, "getString(...)");
                Drawable rateDrawable = rateIcon != null ? AppCompatResources.getDrawable(rateActivity, rateIcon.intValue()) : null;
                items[0] = new ActionItem(rateTitle, null, rateDrawable, new StoreLinkProvider(rateActivity, 1), 26);
                Integer helpIcon = Integer.valueOf(R.drawable.ic_help);
                ComponentActivity helpActivity = ContextUtilsKt.findActivity(host);
                // Uri.encode leaves letters, digits and dots unescaped, so a package name such as
                // app.tuner is passed through unchanged.
                String helpUrl = "https://apps.example/links/help?app=" + Uri.encode(helpActivity.getPackageName());
                Intrinsics.checkNotNull(helpUrl);
                String helpTitle = helpActivity.getString(R.string.af_help);
                Intrinsics.checkNotNullExpressionValue(helpTitle, "getString(...)");
                items[1] = new ActionItem(helpTitle, null, helpIcon != null ? AppCompatResources.getDrawable(helpActivity, helpIcon.intValue()) : null, new OpenUrlAction(helpActivity, helpUrl, 1), 26);
                Integer contactIcon = Integer.valueOf(R.drawable.ic_contact_us);
                Context contactContext = ContextUtilsKt.findActivity(host);
                String contactTitle = contactContext.getString(R.string.af_contact_us);
                Intrinsics.checkNotNullExpressionValue(contactTitle, "getString(...)");
                // Contact opens a DialogAction on the resolved context instead of a URL like help
                // and privacy.
                ActionItem contactItem = new ActionItem(contactTitle, null, contactIcon != null ? AppCompatResources.getDrawable(contactContext, contactIcon.intValue()) : null, new DialogAction(contactContext, 6, null), 26);
                items[2] = contactItem;
                Integer privacyIcon = Integer.valueOf(R.drawable.ic_privacy_policy);
                ComponentActivity privacyActivity = ContextUtilsKt.findActivity(host);
                String privacyUrl = "https://apps.example/links/privacy?app=" + Uri.encode(privacyActivity.getPackageName());
                Intrinsics.checkNotNull(privacyUrl);
                String privacyTitle = privacyActivity.getString(R.string.af_privacy_policy);
                Intrinsics.checkNotNullExpressionValue(privacyTitle, "getString(...)");
                items[3] = new ActionItem(privacyTitle, null, privacyIcon != null ? AppCompatResources.getDrawable(privacyActivity, privacyIcon.intValue()) : drawable, new OpenUrlAction(privacyActivity, privacyUrl, 2), 26);
                // Items are added in array order: rate, help, contact, privacy.
                for (Item action : items) {
                    if (action != null) {
                        preferenceScope.addItem(action);
                    }
                }
                // The optional payload builder runs after the four standard items, so any entries
                // it adds follow them; when it is null, only the four are added.
                Function1 callback = (Function1) payload;
                if (callback != null) {
                    callback.invoke(preferenceScope);
                    return;
                }
                return;
        }
    }

    /**
     * Returns Unit for every kind except 5, which returns a Boolean.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Kinds 0, 1 and 2 all enter onFailure, which switches on kind again; kind 2 lands in
            // its default mutex branch.
            case 0:
                onFailure((Throwable) obj);
                return unit;
            case 1:
                onFailure((Throwable) obj);
                return unit;
            case 2:
                onFailure((Throwable) obj);
                return unit;
            // Kind 3 and the default both enter buildGroup, which takes its default about branch
            // for every kind but 3.
            case 3:
                buildGroup((PreferenceScope) obj);
                return unit;
            // Kinds 4 and 6 share bindItems; kind 6 reaches its default toggle branch.
            case 4:
                bindItems((List) obj);
                return unit;
            case 5:
                // True for views that are neither ignored nor the excluded view.
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // For example, a view whose id is in ignoredViews, or the very view held in
                // payload, gives false. A view with no id is tested as View.NO_ID, and a null
                // payload never equals a non-null view.
                return !((InsetsAttachHelper) this.receiver).ignoredViews.contains(view.getId()) && !Intrinsics.areEqual(view, (View) this.payload);
            case 6:
                bindItems((List) obj);
                return unit;
            default:
                buildGroup((PreferenceScope) obj);
                return unit;
        }
    }
}
