/*
 * Decides, for each touch event, whether the parent view may intercept the gesture. ACTION_DOWN
 * always blocks interception and records the raw coordinates. Each ACTION_MOVE then compares the
 * absolute horizontal and vertical change since the previous event. A mostly vertical move hands
 * interception back to the parent. A mostly horizontal move installs, once, a scroll listener that
 * blocks interception while the list can still scroll up. lastX, lastY and scrollListenerAdded
 * carry state from one event to the next.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * These hold the raw screen coordinates of the previous event and stay at -1 until the first
     * ACTION_DOWN.
     */
    private int lastX = -1;
    private int lastY = -1;
    /**
     * The flag is never reset and the listener is never removed, so one listener serves every
     * later gesture.
     */
    private boolean scrollListenerAdded;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据触摸事件判断 父级视图不拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, so the view's own position and scroll don't change the
        // deltas.
        int curX = (int) ev.getRawX();
        int curY = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Interception is blocked at the start because the gesture's direction isn't known
                // yet.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = 0;
                int offsetY = 0;

                // ACTION_DOWN records lastX/lastY, so the first move measures from the
                // down point of this gesture.
                offsetX += Math.abs(curX - lastX);
                offsetY += Math.abs(curY - lastY);

                // Ties count as horizontal: a move of 5px on each axis takes this branch.
                if (offsetX >= offsetY) {

                    // On a horizontal move, interception is decided later in the scroll-state
                    // callback from whether the list can still scroll up. The listener is added on
                    // the first such move only.
                    if (!scrollListenerAdded) {
                    scrollListenerAdded = true;
                    addOnScrollListener(
                            new RecyclerView.OnScrollListener() {

                                @Override
                                public void onScrollStateChanged(
                                        @NonNull RecyclerView recyclerView, int newState) {

                                    // canScrollVertically(-1) is true while the list is not at its
                                    // top edge.
                                    if (recyclerView.canScrollVertically(-1)) {
                                        // recyclerView 还能向上滚动时父级不拦截
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                    } else {
                                        getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                    super.onScrollStateChanged(recyclerView, newState);
                                }

                                @Override
                                public void onScrolled(
                                        @NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                }
                            });
                    }
                } else {
                    // Clearing the flag lets the parent intercept the rest of this vertical
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // 记录本次触摸坐标
                lastX = curX;
                // Because these are updated on every move, the offsets are per-event steps: a down
                // at (100,200) and then a move to (110,203) gives 10 against 3, which counts as
                // horizontal.
                lastY = curY;
                break;
        }

        // The event is still dispatched normally, whatever was requested of the parent.
        return super.dispatchTouchEvent(ev);
    }

    private ViewGroup parent;

    /**
     * This setter only stores the given ViewGroup.
     */
    public void setNestParent(ViewGroup parent) {
        this.parent = parent;
    }
}
