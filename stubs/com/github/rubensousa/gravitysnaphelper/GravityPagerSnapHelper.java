// Stand-in for GravitySnapHelper 1.x (com.github.rubensousa.gravitysnaphelper), not served: moves a RecyclerView one
// page per fling (PagerSnapHelper) and lines the snapped item up with the edge named by gravity (START / TOP /
// END / BOTTOM, else the centre); the listener hears each new snapped position.
package com.github.rubensousa.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final int gravity;
    private final GravitySnapHelper.SnapListener listener;
    private int lastSnappedPosition = RecyclerView.NO_POSITION;

    /** snapLastItem: the last item, too, lines up with the edge (always so here). */
    public GravityPagerSnapHelper(int gravity, boolean snapLastItem, GravitySnapHelper.SnapListener listener) {
        this.gravity = gravity;
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable final RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null || listener == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) {
                    return;
                }
                View snapView = findSnapView(rv.getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int position = rv.getChildAdapterPosition(snapView);
                if (position != RecyclerView.NO_POSITION && position != lastSnappedPosition) {
                    lastSnappedPosition = position;
                    listener.onSnap(position);
                }
            }
        });
    }

    /**
     * START and LEFT count as one edge here, and END and RIGHT as the other. The library's helper
     * swaps start and end under a right-to-left layout, but this stub never does.
     */
    private boolean alignsStart() {
        return gravity == Gravity.START || gravity == Gravity.TOP || gravity == Gravity.LEFT;
    }

    private boolean alignsEnd() {
        return gravity == Gravity.END || gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollVertically() ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
    }

    private int offset(View view, OrientationHelper helper) {
        if (alignsStart()) {
            return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
        }
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        if (!alignsStart() && !alignsEnd()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        int distance = offset(targetView, helper(layoutManager));
        if (layoutManager.canScrollVertically()) {
            out[1] = distance;
        } else {
            out[0] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!alignsStart() && !alignsEnd()) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(offset(child, helper));
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
