package com.star.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the cells of a grid (none at the outer edges), painted in the given color.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param spacing the gap between two cells, in pixels
     * @param color   the color the gaps are painted in
     */
    public GridSpacingItemDecoration(int spacing, int color) {
        mSpacing = spacing;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Each cell gives up the same share of the gaps, so all cells keep one width.
        outRect.left = column * mSpacing / spanCount;
        outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = mSpacing;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = layoutManager.getDecoratedLeft(child);
            int top = layoutManager.getDecoratedTop(child);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            c.drawRect(left, top, right, child.getTop(), mPaint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
            c.drawRect(left, child.getBottom(), right, bottom, mPaint);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
