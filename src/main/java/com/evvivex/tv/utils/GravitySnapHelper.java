package com.evvivex.tv.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a list to the start, end, top, bottom or center (GravityDelegate does the measuring);
 * with page scrolling a fling moves one page of `column` lines.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }

    private final GravityDelegate delegate;
    private boolean canPageScroll;

    public GravitySnapHelper(int gravity) {
        delegate = new GravityDelegate(gravity, false, null);
    }

    public void setColumn(int column) {
        delegate.setColumn(column);
    }

    public void setCanPageScroll(boolean canPageScroll) {
        this.canPageScroll = canPageScroll;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (canPageScroll) {
            return delegate.findTargetSnapPositionByPage(layoutManager, velocityX, velocityY);
        }
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
