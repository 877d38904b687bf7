package app.dialog;

import androidx.lifecycle.ModeFunction;

import kotlin.jvm.internal.Intrinsics;
import app.billing.PurchasesModel;
import app.functions.UnaryFunction;
import app.settings.theme.PreferenceListBuilder;
import app.settings.theme.ThemeOption;
import app.tuner.TunerActionFunction;
import kotlin.Unit;

import ru.ee.R;
import kotlin.jvm.internal.Lambda;

/**
 * Adds four categories in this order: purchases, appearance, tuning, other.
 */
public final class PreferenceScreenBuilder extends Lambda<Object> implements UnaryFunction {

    public final PreferenceGroup owner;

    public final PurchasesModel theme;

    public final ThemeOption themeSource;

    public final TuningSettings groups;

    public final boolean enabled;

    public PreferenceScreenBuilder(PreferenceGroup preferenceScreen,
                                   PurchasesModel theme,
                                   ThemeOption themeSource,
                                   TuningSettings groups,
                                   boolean enabled) {
        super(1);
        this.owner = preferenceScreen;
        this.theme = theme;
        this.themeSource = themeSource;
        this.groups = groups;
        this.enabled = enabled;

    }

    @Override
    public final Object invoke(Object builder) {
        PreferenceListBuilder scope = (PreferenceListBuilder) builder;
        Intrinsics.checkNotNullParameter(scope, "$this$build");
        PreferenceGroup prefScr = owner;
        Intrinsics.checkNotNullParameter(prefScr, "<this>");

        scope.addCategory(prefScr, R.string.af_purchases_category, new ModeFunction(
                prefScr,
                this.theme,
                null,
                5
        ));

        ThemeOption theme = themeSource;
        Intrinsics.checkNotNullParameter(theme, "theme");
        scope.addCategory(prefScr, R.string.af_appearance_prefs_title, new ModeFunction(
                prefScr,
                theme,
                null,
                6
        ));

        // The tuning category is filled from groups.
        scope.addCategory(prefScr, R.string.tuning_group, new TunerActionFunction(
                prefScr,
                3,
                groups
        ));

        // enabled decides whether the other group gets the GDPR item.
        SettingsGroupLambda otherGroup = new SettingsGroupLambda(prefScr,
                enabled
        );
        scope.addCategory(prefScr, R.string.af_other, new TunerActionFunction(prefScr, 7, otherGroup));

        return Unit.INSTANCE;
    }
}
