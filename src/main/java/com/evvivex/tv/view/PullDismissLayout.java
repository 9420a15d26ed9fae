/*
 * Turns a downward drag that starts while the attached RecyclerView is scrolled to its top into
 * pull offsets and a release decision for a listener, by watching touches before its children see
 * them. dispatchTouchEvent records the starting raw Y on ACTION_DOWN, or on the first ACTION_MOVE
 * at the top, and measures the pull on each move. Once the pull passes the touch slop, it reports
 * two thirds of it through onPullDismiss and withholds the event from the children. On ACTION_UP
 * or ACTION_CANCEL it calls onRelease, passing true only when the pull passed mDismissDistance.
 * setRecyclerView must be called first; until then both touch methods log an error and fall back
 * to default handling.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * @ClassName PullDismissLayout
 * @Desc 下拉关闭
 */
public class PullDismissLayout extends RelativeLayout {

    /**
     * List whose scroll position decides whether a drag may start a pull; while null, all pull
     * handling is off.
     */
    private RecyclerView mRecyclerView;
    /**
     * Raw screen Y where measuring starts; 0 means no start point has been recorded for this
     * gesture yet.
     */
    private float mDownRawY;
    /**
     * Latest downward distance in pixels, kept after the last move so that ACTION_UP can compare
     * it with the threshold.
     */
    private float mPullDistance;
    /**
     * Pull in pixels beyond which a release counts as a dismiss; 300 unless setDismissDistance
     * changes it.
     */
    private float mDismissDistance = 300;
    private OnPullDismissListener mPullDismissListener;
    /**
     * Smallest movement in pixels before a drag counts as a pull, so small jitter on a tap never
     * reports an offset.
     */
    private final int mScaledPagingTouchSlop;
    /**
     * Set once a move has been reported to the listener; only then are ACTION_UP and ACTION_CANCEL
     * consumed and turned into onRelease.
     */
    private boolean mIsDispatchUp = false;

    /**
     * Top test: no layout manager or no items counts as top. For a LinearLayoutManager the first
     * completely visible position must be below 1 and the top child's top minus its top margin
     * must be exactly 0. For example, top 0, margin 0 and position 0 give true. A
     * StaggeredGridLayoutManager checks only its first span, and any other manager gives false.
     */
    @CheckResult
    private boolean isRecyclerViewToTop(@NonNull RecyclerView rv) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        if (layoutManager.getItemCount() == 0) {
            return true;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int topRowVerticalPosition = 0;
            if (rv.getChildCount() > 0) {
                View firstChild = rv.getChildAt(0);
                //第一个child不低于RecyclerView时，直接判断能否向上滚动
                if (firstChild != null && firstChild.getMeasuredHeight() >= rv.getMeasuredHeight()) {
                    return !ViewCompat.canScrollVertically(rv, -1);
                }
                View topChild = rv.getChildAt(0);
                RecyclerView.LayoutParams topChildLayoutParams = (RecyclerView.LayoutParams) topChild.getLayoutParams();
                topRowVerticalPosition = topChild.getTop() - topChildLayoutParams.topMargin;
            }
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is completely
            // visible, which also passes the < 1 test.
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 1 &&
                    topRowVerticalPosition == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] out = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            return out[0] < 1;
        }
        return false;
    }

    public void setRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public PullDismissLayout(Context context) {
        this(context, null);
    }

    public PullDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop is read once here in pixels for this device's density.
        mScaledPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullDismissListener(OnPullDismissListener pullDismissListener) {
        this.mPullDismissListener = pullDismissListener;
    }

    public void setDismissDistance(float distance) {
        this.mDismissDistance = distance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecyclerView == null) {
            Log.e(this.getClass().getSimpleName(), "--RecyclerView == Null,请设置后再试--");
            return super.onTouchEvent(event);
        }
        // 消费 ACTION_DOWN 以接收后续事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mRecyclerView == null) {
            Log.e(this.getClass().getSimpleName(), "--RecyclerView == Null,请设置后再试--");
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 在顶部时记录按下位置
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mDownRawY = event.getRawY();
                } else {
                    mDownRawY = 0;
                }
                // Each new gesture starts as not yet reported.
                mIsDispatchUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getRawY();
                // 没有记录按下位置时，在顶部记录 mDownRawY
                if (mDownRawY == 0 && !mRecyclerView.canScrollVertically(-1)) {
                    mDownRawY = moveY;
                }
                mPullDistance = moveY - mDownRawY;

                // A pull needs either this layout able to scroll up or the list at its top, plus a
                // downward distance beyond the slop.
                if ((canScrollVertically(-1) || !mRecyclerView.canScrollVertically(-1)) &&
                        mPullDistance > 0 && Math.abs(mPullDistance) > mScaledPagingTouchSlop) {
                    if (mPullDismissListener != null) {
                        // The offset is damped to two thirds; a 150 px drag reports 100.
                        mPullDismissListener.onPullDismiss(2 * mPullDistance / 3);
                        mIsDispatchUp = true;
                    }
                    // Returning without calling super keeps this move from the children, so the
                    // list does not scroll while the view is being pulled.
                    return true;
                }

                // A move that does not qualify clears the flag, so a drag that turns back up ends
                // without onRelease.
                mIsDispatchUp = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDispatchUp && mPullDismissListener != null) {
                    if (mPullDistance > mDismissDistance) {
                        // Dismiss needs both enough distance and the list still at its top. With
                        // the default 300, a 400 px pull gives onRelease(true) and a 250 px pull
                        // gives onRelease(false).
                        mPullDismissListener.onRelease(!mRecyclerView.canScrollVertically(-1));
                    } else {
                        mPullDismissListener.onRelease(false);
                    }
                    // The end of a reported pull is consumed, so the children never get an
                    // ACTION_UP that could trigger a click.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Callback pair: offsets arrive while the finger moves, and then one release with the dismiss
     * decision.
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
