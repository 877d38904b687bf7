/*
 * List decoration that draws an outline-coloured line across the top of a RecyclerView whenever
 * content is scrolled past the top. The Paint is built once in the constructor from the list's
 * resources and theme, and every frame reuses it.
 */
package app.tuning2;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ContextUtilsKt;
import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

import ru.ee.R;

public final class ScrollIndicatorDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;

    // draws a line along the top edge while the list can still scroll up
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        if (recyclerView.canScrollVertically(-1)) {
            // The line runs the full list width at y = 0 and sits above the items because it is
            // drawn in onDrawOver.
            canvas.drawLine(0.0F, 0.0F, recyclerView.getWidth(), 0.0F, paint);
        }
    }

    public ScrollIndicatorDecoration(RecyclerView rv) {
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(rv.getContext().getResources().getDimension(R.dimen.rvScrollIndicatorHeight));
        // Alpha 150 out of 255 makes the theme's outline colour about 59% opaque.
        linePaint.setColor(ColorUtils.setAlphaComponent(
                ContextUtilsKt.resolveThemeInt(rv, R.attr.colorOutline), 150));
        this.paint = linePaint;
    }
}
