/*
 * Makes a RecyclerView report a downward pull that begins at its top, handling the gesture inside
 * its own onTouchEvent. ACTION_DOWN records the raw Y when the list is at its top, and ACTION_MOVE
 * records it later if the top is only reached mid-drag. Each qualifying move reports two thirds of
 * the distance and skips the list's own scroll handling. Every ACTION_UP or ACTION_CANCEL calls
 * onRelease when a listener is set, even without a pull, passing true only past mDismissDistance
 * and at the top. It then clears the start point and distance for the next gesture.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.LogUtils;

/**
 * @ClassName PullDismissRecyclerView
 */
public class PullDismissRecyclerView extends RecyclerView {
    /**
     * Raw Y where the pull starts; 0 means none recorded, and it is reset to 0 at the end of every
     * gesture.
     */
    private float mDownRawY;
    private float mPullDistance;
    /**
     * Pull in pixels needed for a dismiss, 300 by default.
     */
    private float mDismissDistance = 300;
    private OnPullDismissListener mPullDismissListener;
    /**
     * Touch slop in pixels; smaller movements never count as a pull.
     */
    private final int mScaledPagingTouchSlop;
    private final float mDensity;

    public PullDismissRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullDismissRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDismissRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaledPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setPullDismissListener(OnPullDismissListener pullDismissListener) {
        this.mPullDismissListener = pullDismissListener;
    }

    public void setDismissDistance(float distance) {
        this.mDismissDistance = distance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No else branch is needed: the end of the previous gesture already set the start
                // back to 0.
                if (!canScrollVertically(-1)) {
                    mDownRawY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY();
                // Picks up the start point once a drag that scrolled the list reaches its top.
                if (mDownRawY == 0 && isTop()) {
                    mDownRawY = moveY;
                }
                mPullDistance = moveY - mDownRawY;

                // A 90 px pull reports 60. Returning true before super means the list does not
                // scroll for this move.
                if (isTop() && mPullDistance > 0 && Math.abs(mPullDistance) > mScaledPagingTouchSlop) {
                    if (mPullDismissListener != null) {
                        mPullDismissListener.onPullDismiss(2 * mPullDistance / 3);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Unlike the layout version, this runs on every gesture end, so a tap also
                // produces onRelease(false).
                if (mPullDismissListener != null) {
                    if (mPullDistance > mDismissDistance) {
                        mPullDismissListener.onRelease(isTop());
                    } else {
                        mPullDismissListener.onRelease(false);
                    }

                }
                // Clearing both values keeps one gesture's distance from leaking into the next
                // release decision.
                mDownRawY = 0;
                mPullDistance = 0;
                break;
        }

        // ACTION_UP and ACTION_CANCEL still reach the RecyclerView, so its own gesture handling
        // finishes normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Logs each fling's velocities through LogUtils, then flings as usual.
        LogUtils.wTag("onScrolledFling", velocityX + "," + velocityY);
        return super.fling(velocityX, velocityY);
    }

    /**
     * @return 是否滚动到顶部
     */
    private boolean isTop() {
        // For a LinearLayoutManager or its subclasses, having no attached children counts as top,
        // so an empty list can still be pulled. Any other layout only asks whether the list can
        // scroll up.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager == null) {
                return true;
            }
            if (manager.getChildCount() == 0) {
                // 没有item的时候也可以下拉关闭
                return true;
            }
        }
        return !canScrollVertically(-1);
    }

    /**
     * Offsets arrive while the finger moves, and one release with the dismiss decision follows
     * each gesture end.
     */
    public interface OnPullDismissListener {
        /**
         * 下拉偏移量
         *
         * @param distance 当前手指和按下点垂直距离
         */
        void onPullDismiss(float distance);

        /**
         * 手指离开
         *
         * @param dismiss 是否满足关闭条件
         */
        void onRelease(boolean dismiss);
    }
}
