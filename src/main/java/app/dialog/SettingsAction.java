/*
 * The settings screen's actions and its data source, chosen by mode. Mode 0 returns the activity
 * component looked up for the owner. Mode 1 toggles keepScreenOn. Mode 2 shows the pitch algorithm
 * dialog. Mode 3 resets the pitch settings. Any other mode builds the shared flow of preference
 * rows. invoke routes only modes 1–3 through execute, and any mode reaching execute other than 1
 * or 2 takes its reset branch.
 */
package app.dialog;

import androidx.fragment.app.FragmentManager;

import app.audio.PitchConfig;
import kotlin.jvm.internal.Intrinsics;
import app.consent.ConsentHelper;
import app.di.ActivityComponent;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerSettings;
import app.ui.MutableFlowWrapper;
import app.ui.PropertyDelegates;
import app.ui.feedback.ViewHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SettingsAction extends Lambda<Object> implements Function0<Object> {

    public final int mode;

    public final PreferenceGroup owner;

    public SettingsAction(PreferenceGroup owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    public final void execute() {
        switch (mode) {
            case 1: {
                TunerSettings model = (TunerSettings) PreferenceGroup.settingsOf(owner);
                KProperty[] properties = PropertyDelegates.PROPERTIES;
                MutableFlowWrapper wrapper = model.keepScreenOn;
                Intrinsics.checkNotNullParameter(wrapper, "<this>");
                Object value;
                boolean toggled;

                // toggle the flag atomically
                do {
                    value = wrapper.getValue();
                } while (!wrapper.compareAndSet(value,
                        (toggled = !((Boolean) value )) ) );

                return;
            }
            case 2: {
                PitchAlgorithmDialog dialog = new PitchAlgorithmDialog();
                // The child fragment manager ties the dialog to this screen, and the class's
                // simple name, PitchAlgorithmDialog, serves as its tag.
                FragmentManager fragmentManager = owner.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                String tag = PitchAlgorithmDialog.class.getSimpleName();
                if (tag == null) {
                    throw new IllegalArgumentException( "Required value was null.".toString() );
                } else {
                    ViewHelper.showFragmentByTag(dialog, fragmentManager, true, tag);
                    return;
                }
            }
            default:
                TunerSettings settings = (TunerSettings) PreferenceGroup.settingsOf(owner);
                // Fails with NullPointerException if no settings object is available, before any
                // value is written.
                settings.getClass();
                // All three pitch settings are reset together: the algorithm to
                // PitchConfig.defaultAlgorithm, and frame size and detections per second to 4
                // each.
                PitchAlgorithm algorithm = PitchConfig.defaultAlgorithm;
                settings.pitchAlgorithm.setValue(algorithm);
                Integer frameSize = 4;
                settings.pitchFrameSize.setValue(frameSize);
                Integer detectsPerSec = 4;
                settings.pitchDetectsPerSec.setValue(detectsPerSec);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (mode) {
            case 0: {
                // Unlike the other modes, this returns the looked-up component itself rather than
                // Unit.
                return ActivityComponent.lookup.componentOf(owner);
            }
            case 1:
                execute();
                result = Unit.INSTANCE;
                break;
            case 2:
                execute();
                result = Unit.INSTANCE;
                break;
            case 3:
                execute();
                result = Unit.INSTANCE;
                break;
            default: {
                    Flow theme = owner.themeSetting().theme;
                    PreferenceGroup screen = owner;
                    Flow purchaseFlow = screen.component.getValue()
                            .getPurchaseManager()
                            .getStateFlow();
                    Flow consentFlow = ((ConsentHelper) screen.consentHelper()).privacyOptionsRequired;
                    TunerSettings settings = ((TunerSettings) PreferenceGroup.settingsOf(screen));
                    MutableFlowWrapper algorithmFlow = settings.pitchAlgorithm;
                    // The five tuner settings are merged by TunerSettingsMapper into one value.
                    // Like any combine, this emits nothing until each source has emitted once,
                    // then emits again on every change.
                    TunerSettingsMapper mapper = new TunerSettingsMapper();
                    Flow[] flows = new Flow[]{algorithmFlow, settings.pitchFrameSize, settings.pitchDetectsPerSec, settings.noteRepeatInterval, settings.keepScreenOn};
                    Flow tunerFlow = FlowKt.combine(flows[0], flows[1], flows[2], flows[3], flows[4], mapper);
                    PreferenceListCollector collector = new PreferenceListCollector(owner);
                    Flow[] otherFlows = new Flow[]{theme, purchaseFlow, consentFlow, tunerFlow};
                    // The outer combine waits for the theme, purchase, consent and tuner values
                    // before producing the first row list. After that, a change in any one of
                    // them, such as a theme switch, rebuilds the whole list with the latest of the
                    // other three.
                    Flow combined = FlowKt.combine(otherFlows[0], otherFlows[1], otherFlows[2], otherFlows[3], collector);

                    // Sharing runs in the screen's lifecycle scope. WhileSubscribed(0, MAX_VALUE)
                    // stops the upstream as soon as the last collector leaves but keeps the replay
                    // cache. A replay of 1 hands the latest list to each new collector at once.
                    return FlowKt.shareIn(combined, LifecycleOwnerKt.getLifecycleScope(screen), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), 1);
            }
        }

        return result;
    }
}
