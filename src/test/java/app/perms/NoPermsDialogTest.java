/*
 * Covers the microphone permission path that starts at the auto button. The tap leaves a
 * SetupPermsFragment that raises the system prompt, and the test answers that prompt by hand. A
 * refusal leaves a NoPermsDialog in the fragment's child manager: its positive button asks again,
 * its negative button opens the app's details screen, and cancelling ends the flow too. Each
 * ending removes SetupPermsFragment, which the tests take as the result being delivered. Auto mode
 * is read from TunerSettings' autoTuningFlow to see whether a grant turned it on.
 */
package app.perms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import app.tuner2.TunerSettings;
import app.ui.ContextUtilsKt;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;
import ru.dravalia.guitartuner.App;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/**
 * The auto button without the microphone asks for it; a refusal shows NoPermsDialog,
 * whose buttons ask again or open the app's settings, and cancelling it still delivers the result.
 */
@RunWith(RobolectricTestRunner.class)
public class NoPermsDialogTest {

    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    private MainActivity activity;

    @Before
    public void launch() throws ReflectiveOperationException {
        // Each test has its own Application, but AndroidViewModelFactory keeps the first one in a
        // static and would hand it to TuningVm again.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // getDeclaredField throws when the field is absent, which fails every test at setup
        // instead of letting a stale Application slip through.
        factory.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so the work the activity posts on start-up has run before a test taps anything.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapAuto() {
        activity.findViewById(R.id.tuningAutoFab).performClick();
        idle();
    }

    /** Answers the system prompt that the permission fragment raised. */
    private void answerPrompt(boolean grant) {
        // The last request is the most recent prompt, so after Allow this sees the new prompt
        // rather than the first one.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the system prompt was raised", request);
        assertEquals(MIC, request.requestedPermissions[0]);
        if (grant) {
            // The permission is granted on the application before the answer arrives, so any check
            // made while the result is handled sees it.
            shadowOf(activity.getApplication()).grantPermissions(MIC);
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // As the system's dispatch of the answer does, so that the activity takes a new request.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Delivers one result per requested permission straight to the activity, which must route
        // it to the permission fragment.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        idle();
    }

    private SetupPermsFragment permsFragment() {
        return (SetupPermsFragment) activity.getSupportFragmentManager().findFragmentByTag("SetupPermsFragment");
    }

    private NoPermsDialog noPermsDialog() {
        SetupPermsFragment fragment = permsFragment();
        // Returns null once SetupPermsFragment has been removed.
        return fragment == null ? null : (NoPermsDialog) fragment.getChildFragmentManager().findFragmentByTag("NoPermsDialog");
    }

    private boolean autoMode() {
        TunerSettings settings = (TunerSettings) ((App) activity.getApplication()).appComponent.getTunerRepository();
        // autoTuningFlow is a Lazy holding a StateFlow of Boolean; getValue on the Lazy creates
        // the flow if it has not been built yet.
        return (Boolean) ((StateFlow) ((Lazy) settings.autoTuningFlow).getValue()).getValue();
    }

    private AlertDialog refuse() {
        // The refusal path that every test shares: tap, deny, then require a showing AlertDialog.
        tapAuto();
        answerPrompt(false);
        NoPermsDialog dialog = noPermsDialog();
        assertNotNull("NoPermsDialog shown after the refusal", dialog);
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        return (AlertDialog) shown;
    }

    @Test
    public void refusingShowsTheDialogNamingThePermission() {
        AlertDialog dialog = refuse();
        TextView message = dialog.findViewById(android.R.id.message);
        String text = message.getText().toString();
        // permissionLabel supplies the same readable name for RECORD_AUDIO that the message is
        // expected to contain.
        assertTrue(text, text.contains(ContextUtilsKt.permissionLabel(activity, MIC)));
        assertTrue(text, text.contains(activity.getString(R.string.af_you_can_do_it_later_in_settings)));
        assertEquals(activity.getString(R.string.af_allow), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.af_settings), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(autoMode());
    }

    @Test
    public void allowAsksAgainAndAGrantTurnsAutoModeOn() {
        AlertDialog dialog = refuse();
        // The positive (Allow) button must raise the system prompt again, and answerPrompt then
        // grants it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answerPrompt(true);
        // After the grant the permission fragment must be gone, and auto mode must be on.
        assertNull("the permission fragment is gone", permsFragment());
        assertTrue(autoMode());
    }

    @Test
    public void settingsOpensTheAppDetailsAndDeliversTheResult() {
        AlertDialog dialog = refuse();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI "package:" plus the package name points the details screen at this app.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
        // The result is delivered as soon as the details screen opens, without waiting for the
        // user to come back.
        assertNull("the result was delivered", permsFragment());
        assertFalse(autoMode());
    }

    @Test
    public void cancellingDeliversTheResultAndAutoModeStaysOff() {
        AlertDialog dialog = refuse();
        // cancel() ends the dialog the way back or an outside touch would, rather than through a
        // button.
        dialog.cancel();
        idle();
        assertNull("the result was delivered", permsFragment());
        assertFalse(autoMode());
    }
}
