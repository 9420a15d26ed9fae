/*
 * Lets a child that scrolls sideways keep horizontal drags inside a swipe-to-refresh container.
 * Interception is decided per gesture from the down point and a latch field, and only moves not
 * judged horizontal reach the base refresh logic.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class RefreshLayout extends SwipeRefreshLayout {
    //滑动拖动中
    private boolean mIsVpDragger;
    //点击事件弱校验
    private final int mTouchSlop;
    //滑动拦截时摁下的点
    private float startY;
    private float startX;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the minimum distance in pixels before a movement counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move in it is left to the child
                // until the next down event resets the latch.
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                // Example with a slop of 8: moving 20 across and 5 down sets the latch, while
                // moving 6 across stays under the slop and falls through to the base check.
                float distanceY = Math.abs(endY - startY);
                //X轴的位移大于最小位移，并且X轴的位移大于Y轴的位移，则不拦截，交给子View横向滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
