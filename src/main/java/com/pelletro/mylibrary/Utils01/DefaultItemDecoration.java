/*
 * Works out per-item gaps so a RecyclerView leaves space between columns and rows, then paints
 * those gaps. getItemOffsets sets each item's left, right and bottom gap from its adapter position
 * and the grid's span count. onDraw fills the space between each child's decorated bounds and its
 * own edges. Both skip items that excluded matches against the view types given to the
 * constructor. The one Rect, bounds, is reused on every draw.
 */
package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers for a vertical list or grid: width pixels between columns, height pixels between rows,
 * painted in color. The column gap is shared out evenly so every column keeps the same width.
 * Items whose view type is in excludeViewType get no divider.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int width;
    private final int height;
    private final int[] excludeViewType;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewType) {
        this.width = width;
        this.height = height;
        this.excludeViewType = excludeViewType;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean excluded(RecyclerView parent, View view) {
        int type = parent.getChildViewHolder(view).getItemViewType();
        for (int t : excludeViewType) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no space.
        if (position == RecyclerView.NO_POSITION || excluded(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so it only gets
        // row gaps.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // With width 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0. Each column gives up 20 px, so all keep the same width. The
        // column comes from the position alone, which matches the grid when each item fills one
        // span.
        int column = position % spanCount;
        int left = column * width / spanCount;
        int right = width - (column + 1) * width / spanCount;
        // With 7 items in 3 columns the last row is (7-1)/3 = 2. Position 6 gets no bottom gap;
        // position 5, in row 1, gets height.
        boolean lastRow = position / spanCount == (state.getItemCount() - 1) / spanCount;
        outRect.set(left, 0, right, lastRow ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (excluded(parent, child)) {
                continue;
            }
            // The bounds include the offsets from getItemOffsets and the margins, and are moved by
            // the child's translation so the paint follows animated items. The four rects fill the
            // left strip, the right strip, and the top and bottom strips between them.
            lm.getDecoratedBoundsWithMargins(child, bounds);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            bounds.offset(tx, ty);
            int l = child.getLeft() + tx;
            int t = child.getTop() + ty;
            int r = child.getRight() + tx;
            int b = child.getBottom() + ty;
            c.drawRect(bounds.left, bounds.top, l, bounds.bottom, paint);
            c.drawRect(r, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(l, bounds.top, r, t, paint);
            c.drawRect(l, b, r, bounds.bottom, paint);
        }
    }
}
