package ru.dravalia.guitartuner.screen.tuning;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.j1_2;

import core.Styleables;

/**
 * Text view that scales its text size to the smaller side of the view.
 */
public final class NoteTextView extends j1_2 {

    public final float sizeRatio;

    public float scaleFactor = 1F;

    public NoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        int[] attr = Styleables.NOTE_TEXT_VIEW;
        TypedArray a = theme.obtainStyledAttributes(attrs, attr, 0, 0);

        float sizeRatio;
        try {
            // Attribute index 0 of the styleable array; when it is not set the ratio is 0.5.
            sizeRatio = a.getFloat(0, .5F);
        } finally {
            a.recycle();
        }
        this.sizeRatio = sizeRatio;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int spasW = w <= h ? w : h;
        // Text is sized to sizeRatio of the smaller side; e.g. 200x300 view, 40px text, ratio 0.5
        // gives 200/40*0.5 = 2.5, so 100px text.
        float scaleFactor = (spasW / getTextSize()) * sizeRatio;
        // Skips resizing when the factor is 1: the text is already at the target size.
        boolean equal = scaleFactor == 1F;
        if (equal) return;
        this.scaleFactor = scaleFactor;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * scaleFactor);
        setText(getText(), TextView.BufferType.SPANNABLE);
    }

}
