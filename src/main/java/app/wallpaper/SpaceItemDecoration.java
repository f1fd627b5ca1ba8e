/*
 * Adds a fixed gap below every RecyclerView item and fills the gap with a solid color.
 * getItemOffsets reserves the space, and onDraw paints a rectangle into it for each attached
 * child, inset by the list's horizontal padding.
 */
package app.wallpaper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description 列表分割间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint;

    public SpaceItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = spacing;
    }

    @Override

    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        final int paddingLeft = parent.getPaddingLeft();
        // paddingRight holds the x of the right edge inside the padding, not the padding itself.
        final int paddingRight = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // With spacing 8 and a child bottom of 100, the bar covers y from 100 to 108.
            c.drawRect(paddingLeft, child.getBottom(), paddingRight, child.getBottom() + spacing, paint);
        }
    }
}
