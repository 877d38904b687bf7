/*
 * A dialog fragment offering every PitchAlgorithm as a single-choice list. The current algorithm
 * comes from the tuner settings reached through the lazily resolved activity component. Choosing
 * an item only moves the check. The entries list is handed to DialogClickListener on the positive
 * button, and cancel closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.KindProducer;

import app.di.ActivityComponent;
import java.util.List;
import kotlin.Lazy;
import app.tuner2.PitchAlgorithm;
import app.tuner2.TunerSettings;
import kotlin.LazyKt;

import ru.ee.R;

import java.util.ArrayList;

public final class PitchAlgorithmDialog extends DialogFragment {

    public static final int DEFAULT_INDEX;

    public final Lazy model = LazyKt.lazy(new KindProducer(4, this));
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        List entries = PitchAlgorithm.ENTRIES;
        AlertDialog.Builder builder = new AlertDialog.Builder( requireContext() );
        builder.setTitle(R.string.pitch_algorithm);
        // Labels are built in the same order as entries, so a checked position indexes straight
        // back into entries.
        ArrayList items = new ArrayList( entries.size() );

        for (Object algorithm : entries) {
            items.add( getString(((PitchAlgorithm) algorithm).labelRes) );
        }

        String[] itemArray = (String[]) items.toArray( new String[0] );
        Object active = ((TunerSettings) ((ActivityComponent) model.getValue()).getTunerRepository()).pitchAlgorithm.getValue();
        // If the stored algorithm is not in entries, indexOf gives -1 and the dialog opens with no
        // item checked.
        int defaultIndex = entries.indexOf(active );
        builder.setSingleChoiceItems(itemArray, defaultIndex, null);

        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogClickListener(entries, 0, this));
        return builder.create();
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
