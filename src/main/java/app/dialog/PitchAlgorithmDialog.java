package app.dialog;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.z0_2;

import app.collections.CollectionSizes;
import app.common.DialogParams;
import app.di.ActivityComponent;
import app.dialogs.AlertBuilder;
import app.enums.EntryList;
import app.lang.LazyValue;
import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerSettings;
import app.util.Checks;

import ru.ee.R;

import java.util.ArrayList;

/**
 * Single-choice list of pitch algorithms with the stored one checked.
 */
public final class PitchAlgorithmDialog extends DialogFragment {

    public static final int DEFAULT_INDEX;

    public final LazyValue model = Checks.lazyValue(new z0_2(4, this));
    @Override
    public final Dialog d0() {
        EntryList entries = PitchAlgorithm.ENTRIES;
        AlertBuilder builder = new AlertBuilder( X() );
        DialogParams params = (DialogParams) builder.params;
        params.title = params.context.getText(R.string.pitch_algorithm);
        // Labels follow ENTRIES order, so list position i is entries element i.
        ArrayList items = new ArrayList( CollectionSizes.sizeOf(entries) );

        for (Object algorithm : entries) {
            items.add( z(((PitchAlgorithm) algorithm).labelRes) );
        }

        String[] itemArray = (String[]) items.toArray( new String[0] );
        Object active = ((TunerSettings) ((ActivityComponent) model.get()).tunerSettings()).pitchAlgorithm.getValue();
        // The check position comes from where the stored value sits in entries.
        int defaultIndex = entries.indexOf(active );
        DialogParams state = (DialogParams) builder.params;
        state.items = itemArray;
        // With no item listener, tapping an item only moves the check. Nothing is saved until OK.
        state.itemListener = null;
        state.checkedItem = defaultIndex;
        state.singleChoice = true;

        DialogParams cancelParams = (DialogParams) builder.params;
        cancelParams.negativeText = cancelParams.context.getText(R.string.cancel );
        DialogParams confirmParams = (DialogParams) builder.params;
        // Cancel has no listener here, so it changes no setting.
        confirmParams.negativeListener = null;
        builder.positiveButton(R.string.ok, new DialogClickListener(entries, 0, this));
        return builder.create();
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
