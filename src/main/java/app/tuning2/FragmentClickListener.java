/*
 * Click handler for two buttons on the tuning screen, chosen by variant. Both branches reach the
 * TunerController through the owner's screen holder and fragment. Variant 0 clears the selected
 * note and asks for the tuning picker. Any other variant toggles auto tuning and may start a
 * microphone permission request. The outcome of that request comes back through the permission
 * launcher's state flow, which TunerController passes to ToggleAutoTuningJob.
 */
package app.tuning2;

import android.view.View;

import java.util.Arrays;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.ui.feedback.ViewHelper;
import app.tuner2.TunerSettings;
import app.tuning.PermissionsHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final int variant;
    public final TuningController owner;

    public FragmentClickListener(TuningController owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        TuningController owner = this.owner;
        switch (variant) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    ScreenHolder holder = owner.holder;
                    holder.getClass();
                    TunerController tunerController = holder.fragment.getTuningComponent().tuner;
                    // Passing false skips the ad counting in onNoteSelected, so this call only
                    // emits null on playRequests and sets adHelper.pendingNote to null.
                    tunerController.onNoteSelected(null, false);
                    // An emission on this buffer asks for tuning selection; it happens after the
                    // note is cleared.
                    ViewHelper.emitUnit(tunerController.selectTuningRequests);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    ScreenHolder holder = owner.holder;
                    holder.getClass();
                    TunerController tunerController = holder.fragment.getTuningComponent().tuner;
                    // Any result other than Unit from the settings toggle leads to a RECORD_AUDIO
                    // request; a Unit result ends the click with no further work.
                    if (!(((TunerSettings) tunerController.repository).toggleAutoTuning() instanceof Unit)) {
                        PermissionsHelper permsHelper = tunerController.permsHelper;
                        permsHelper.getClass();
                        Collection collection = Arrays.asList(new String[]{"android.permission.RECORD_AUDIO"});
                        permsHelper.launcher.request(collection, null);
                    }
                    return;
                }
        }
    }
}
