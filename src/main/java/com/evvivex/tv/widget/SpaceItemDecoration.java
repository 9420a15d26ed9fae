package com.evvivex.tv.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space in pixels between items: half of it on each side of every item, so two
 * neighbouring items (in a list or a grid) are one full space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }
}
