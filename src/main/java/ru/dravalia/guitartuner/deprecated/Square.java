package ru.dravalia.guitartuner.deprecated;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Square container view. Square side is a smaller of width and height of this view.
 */
public final class Square extends FrameLayout {

    public Square(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Square frame layout sides is a smaller of width and height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = width <= height ? width : height;
        // Both specs become EXACTLY the smaller size and the incoming modes are dropped, so a
        // 300x500 spec measures children in a 300x300 box.
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
