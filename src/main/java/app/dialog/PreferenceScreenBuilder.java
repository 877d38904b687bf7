/*
 * Fills a preference list with the settings screen's four categories in this sequence: purchases,
 * appearance, tuning and other. It uses the values captured for one emission. Each category gets a
 * content function bound to the owning screen and to its piece of state, and the privacy flag
 * reaches only the other group.
 */
package app.dialog;

import androidx.lifecycle.ModeFunction;

import kotlin.jvm.internal.Intrinsics;
import app.billing.PurchasesModel;
import kotlin.jvm.functions.Function1;
import app.settings.theme.PreferenceListBuilder;
import app.settings.theme.ThemeOption;
import app.tuner.TunerActionFunction;
import kotlin.Unit;

import ru.ee.R;
import kotlin.jvm.internal.Lambda;

public final class PreferenceScreenBuilder extends Lambda<Object> implements Function1<Object, Object> {

    public final PreferenceGroup owner;

    /**
     * Held as captured at construction; a change in purchase state produces a new builder rather
     * than updating this one.
     */
    public final PurchasesModel subscription;

    public final ThemeOption theme;

    public final TuningSettings tuningSettings;

    public final boolean privacyOptionsRequired;

    public PreferenceScreenBuilder(PreferenceGroup screen,
                                   PurchasesModel subscription,
                                   ThemeOption theme,
                                   TuningSettings tuningSettings,
                                   boolean privacyOptionsRequired) {
        super(1);
        this.owner = screen;
        this.subscription = subscription;
        this.theme = theme;
        this.tuningSettings = tuningSettings;
        this.privacyOptionsRequired = privacyOptionsRequired;

    }

    @Override
    public final Object invoke(Object listBuilder) {
        PreferenceListBuilder scope = (PreferenceListBuilder) listBuilder;
        // A null scope or owner fails fast here, before any category is added.
        Intrinsics.checkNotNullParameter(scope, "$this$build");
        PreferenceGroup screen = owner;
        Intrinsics.checkNotNullParameter(screen, "<this>");

        // The purchases category is built from the subscription state alone.
        scope.addCategory(screen, R.string.af_purchases_category, new ModeFunction(
                screen,
                this.subscription,
                null,
                5
        ));

        ThemeOption theme = this.theme;
        // Theme is checked separately because it is the only value whose absence would break its
        // category builder this early.
        Intrinsics.checkNotNullParameter(theme, "theme");
        scope.addCategory(screen, R.string.af_appearance_prefs_title, new ModeFunction(
                screen,
                theme,
                null,
                6
        ));

        // The tuning category is filled from tuningSettings.
        scope.addCategory(screen, R.string.tuning_group, new TunerActionFunction(
                screen,
                3,
                tuningSettings
        ));

        // privacyOptionsRequired decides whether the other group gets the GDPR item.
        SettingsGroupLambda otherGroup = new SettingsGroupLambda(screen,
                privacyOptionsRequired
        );
        scope.addCategory(screen, R.string.af_other, new TunerActionFunction(screen, 7, otherGroup));

        return Unit.INSTANCE;
    }
}
