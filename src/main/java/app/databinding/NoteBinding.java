/*
 * Holds the ten views of one tuning-note row, found by id under the given root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.ee.R;

/**
 * View binding of tuning_note, one string of the tuning screen.
 */
public final class NoteBinding {
    public final View root;
    public final View noteButton;
    public final View noteBar;
    public final View notePulse;
    public final View noteIndicator;
    public final TextView noteText;
    public final ImageView noteLeftImg;
    public final ImageView noteRightImg;
    public final ImageView sharpImage;
    public final ImageView flatImage;

    public NoteBinding(View root, View noteButton, View noteBar, View notePulse, View noteIndicator,
            TextView noteText, ImageView noteLeftImg, ImageView noteRightImg, ImageView sharpImage,
            ImageView flatImage) {
        this.root = root;
        this.noteButton = noteButton;
        this.noteBar = noteBar;
        this.notePulse = notePulse;
        this.noteIndicator = noteIndicator;
        this.noteText = noteText;
        this.noteLeftImg = noteLeftImg;
        this.noteRightImg = noteRightImg;
        this.sharpImage = sharpImage;
        this.flatImage = flatImage;
    }

    /**
     * Looks up each child in the order of the constructor parameters. The first missing id throws
     * before any binding exists.
     */
    public static NoteBinding bind(View root) {
        return new NoteBinding(root, find(root, R.id.noteButton), find(root, R.id.noteBar),
                find(root, R.id.notePulse), find(root, R.id.noteIndicator), find(root, R.id.noteText),
                find(root, R.id.noteLeftImg), find(root, R.id.noteRightImg), find(root, R.id.sharpImage),
                find(root, R.id.flatImage));
    }

    /**
     * V is inferred from the target parameter, so a view of the wrong class fails with
     * ClassCastException in bind rather than here.
     */
    private static <V extends View> V find(View root, int id) {
        V view = root.findViewById(id);
        if (view == null) {
            // The message names the missing id by its full resource name, not its number.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
