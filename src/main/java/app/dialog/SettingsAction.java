package app.dialog;

import androidx.fragment.app.FragmentManager;

import app.audio.PitchConfig;
import app.base.BaseAction;
import app.base.ClassRefs;
import app.consent.ConsentHelper;
import app.di.ActivityComponent;
import app.flow.CoroutineUtils;
import app.flow.state.CombinedSource;
import app.flow.state.FlowSource;
import app.flow.state.StateSource;
import app.flow.state.SubscriptionPolicy;
import app.flow.state.TransformedSource;
import app.functions.Producer;
import app.reflect.PropertyRef;
import app.scope.LifecycleScopes;
import app.settings.theme.ThemeSetting;
import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerSettings;
import app.ui.MutableFlowWrapper;
import app.ui.PropertyDelegates;
import app.ui.feedback.ViewHelper;
import app.util.Checks;

/**
 * One class for several settings actions, chosen by mode. invoke mode 0 returns the activity
 * component, modes 1 to 3 run execute, and other modes build the shared preference-list state.
 */
public final class SettingsAction extends BaseAction implements Producer {

    public final int mode;

    public final PreferenceGroup owner;

    public SettingsAction(PreferenceGroup owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Mode 1 toggles keep-screen-on. Mode 2 shows the pitch algorithm dialog. Every other mode,
     * including 3, resets the pitch settings.
     */
    public final void execute() {
        switch (mode) {
            case 1: {
                TunerSettings model = (TunerSettings) PreferenceGroup.settingsOf(owner);
                PropertyRef[] properties = PropertyDelegates.PROPERTIES;
                MutableFlowWrapper wrapper = model.keepScreenOn;
                Checks.checkParameter(wrapper, "<this>");
                Object value;
                boolean increment;

                // toggle the flag atomically
                do {
                    // Re-reads until no other writer changed the value between read and write. A
                    // null value throws on unboxing.
                    value = wrapper.getValue();
                } while (!wrapper.compareAndSet(value,
                        (increment = !((Boolean) value )) ) );

                return;
            }
            case 2: {
                PitchAlgorithmDialog dialog = new PitchAlgorithmDialog();
                FragmentManager fm = owner.q();
                Checks.checkExpression(fm, "getChildFragmentManager(...)");
                // The simple class name is the fragment tag, so renaming the class changes the
                // tag.
                String tag = ClassRefs.of(PitchAlgorithmDialog.class).simpleName();
                if (tag == null) {
                    throw new IllegalArgumentException( "Required value was null.".toString() );
                } else {
                    ViewHelper.showFragmentByTag(dialog, fm, true, tag);
                    return;
                }
            }
            default:
                TunerSettings settings = (TunerSettings) PreferenceGroup.settingsOf(owner);
                settings.getClass();
                // Resets algorithm, frame size and detects per second. noteRepeatInterval and
                // keepScreenOn keep their values.
                PitchAlgorithm algorithm = PitchConfig.algorithm;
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
                return ActivityComponent.provider.get(owner);
            }
            case 1:
                execute();
                result = g7.h_2.a;
                break;
            case 2:
                execute();
                result = g7.h_2.a;
                break;
            // Mode 3 reaches the reset branch of execute.
            case 3:
                execute();
                result = g7.h_2.a;
                break;
            default: {
                    MutableFlowWrapper theme = ((ThemeSetting) owner.themeSetting()).theme;
                    PreferenceGroup screen = owner;
                    StateSource purchaseFlow = ((ActivityComponent) screen.component.get())
                            .purchases()
                            .repository
                            .stateFlow();
                    StateSource consentFlow = ((ConsentHelper) screen.consentHelper()).consentInfo;
                    TunerSettings settings = ((TunerSettings) PreferenceGroup.settingsOf(screen));
                    MutableFlowWrapper alg = settings.pitchAlgorithm;
                    TunerSettingsMapper mapper = new TunerSettingsMapper();
                    FlowSource[] flows = new FlowSource[]{alg, settings.pitchFrameSize, settings.pitchDetectsPerSec, settings.noteRepeatInterval, settings.keepScreenOn};
                    // The five tuner settings are first merged into one source.
                    CombinedSource tunerFlow = new CombinedSource(flows, 1, mapper);
                    PreferenceListCollector flow = new PreferenceListCollector(owner);
                    FlowSource[] otherFlows = new FlowSource[]{theme, purchaseFlow, consentFlow, tunerFlow};
                    // Four sources plus the continuation give the five arguments that
                    // PreferenceListCollector takes.
                    CombinedSource combined = new CombinedSource(otherFlows, 0, flow);
                    TransformedSource mapFlow = new TransformedSource(combined, 1);

                    // Shared within the screen's lifecycle scope, so all collectors use one
                    // upstream.
                    return CoroutineUtils.shareState(mapFlow, LifecycleScopes.of(screen), new SubscriptionPolicy(0L, Long.MAX_VALUE));
            }
        }

        return result;
    }
}
