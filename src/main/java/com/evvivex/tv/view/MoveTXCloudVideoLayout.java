/*
 * A FrameLayout that the user drags by finger. It moves by translation rather than by changing
 * layout params, and each move is clamped so the view stays inside the screen minus the four
 * margins. The constructor reads the screen size, status bar height and margins once. In
 * dispatchTouchEvent, each ACTION_DOWN records the finger's raw position and the view size, and
 * each ACTION_MOVE adds the raw delta to the accumulated translation, clamps it and applies it.
 * onInterceptTouchEvent takes the gesture from children once mDragging is set, and onTouchEvent
 * keeps the event stream coming by consuming the down.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.evvivex.tv.R;
import com.sobot.chat.widget.kpswitch.util.StatusBarHeightUtil;

/**
 * 可拖动的布局，拖动范围限制在屏幕内并保留设定的边距
 */
public class MoveTXCloudVideoLayout extends FrameLayout {

    /**
     * Raw screen position of the finger at the previous event; each move's delta is measured from
     * here.
     */
    private float actionX;
    private float actionY;
    /**
     * Raw position at ACTION_DOWN, used only to decide whether the gesture has left the touch
     * slop.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Translation summed over all gestures and never reset, so a new drag continues from where the
     * last one left the view.
     */
    private float translationX;
    private float translationY;
    /**
     * Screen position of the view, read on a down while both values are still zero; since
     * translation starts at zero, the first read is the untranslated position that the clamp
     * bounds are measured from.
     */
    private int mLocationX;
    private int mLocationY;
    /**
     * Read once in the constructor from display metrics, so a later rotation or window resize does
     * not change the clamp range.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mViewWidth;
    private int mViewHeight;
    private int mStatusBarHeight;

    /**
     * Margins are in pixels and are read on every ACTION_MOVE, so a value set through a setter
     * applies to the next move without a relayout.
     */
    private int mLeftMargin;//距左边的偏移量
    private int mRightMargin;//距右边的偏移量
    private int mTopMargin;//距顶部的偏移量
    private int mBottomMargin;//距底部的偏移量

    public void setLeftMargin(int mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
    }

    public void setRightMargin(int mRightMargin) {
        this.mRightMargin = mRightMargin;
    }

    public void setTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public void setBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
    }

    public MoveTXCloudVideoLayout(Context context) {
        this(context, null);
    }

    public MoveTXCloudVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕宽高像素
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        //获取状态栏高度
        mStatusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context);

        // Indices 0 to 3 address entries of the MoveTXCloudVideoLayout styleable array. The top
        // margin defaults to the status bar height so the view cannot be dragged under it; the
        // others default to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoveTXCloudVideoLayout);
        mLeftMargin = typedArray.getDimensionPixelSize(1, 0);
        mRightMargin = typedArray.getDimensionPixelSize(2, 0);
        mTopMargin = typedArray.getDimensionPixelSize(3, mStatusBarHeight);
        mBottomMargin = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //消耗按下事件，以便接收后续事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 请求禁止父布局拦截 只分发
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The request is repeated on every intercept call because a parent ViewGroup clears this
        // flag at each new ACTION_DOWN.
        getParent().requestDisallowInterceptTouchEvent(true);
        // dispatchTouchEvent sets mDragging before calling super, which is what reaches this
        // method. So the first move past the slop is intercepted in that same event, and later
        // moves go to this view's onTouchEvent.
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // their constants for any pointer.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //手指点下，记录位置
                actionX = ev.getRawX();
                actionY = ev.getRawY();
                mDownX = actionX;
                mDownY = actionY;
                // Cleared on each down, so a tap after an earlier drag is not intercepted.
                mDragging = false;

                // Size is refreshed on each down, so a resize between gestures changes the clamp
                // range.
                mViewWidth = getWidth();
                mViewHeight = getHeight();
                if (mLocationX == 0 && mLocationY == 0) {
                    int[] locationOnScreen = new int[2];
                    getLocationOnScreen(locationOnScreen);
                    mLocationX = locationOnScreen[0];
                    mLocationY = locationOnScreen[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            // Raw coordinates are used because translating the view shifts its local coordinates,
            // which would feed each move back into the next delta. Example: the finger goes from
            // rawX 300 to 320 while translationX is 50, giving 70 before clamping.
            case MotionEvent.ACTION_MOVE:
                translationX = translationX + ev.getRawX() - actionX;
                translationY = translationY + ev.getRawY() - actionY;
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getRawX() - mDownX) > touchSlop || Math.abs(ev.getRawY() - mDownY) > touchSlop) {
                    mDragging = true;
                }

                //限制水平移动的距离不要超出屏幕宽度
                if (translationX < -mLocationX + mLeftMargin) {
                    translationX = -mLocationX + mLeftMargin;
                } else if (translationX > mScreenWidth - mLocationX - mViewWidth - mRightMargin) {
                    translationX = mScreenWidth - mLocationX - mViewWidth - mRightMargin;
                }
                //移动
                setTranslationX(translationX);
                // Vertical bounds work the same way, but the bottom bound adds mStatusBarHeight.
                // With screen height 1920, view height 400, mLocationY 1000, status bar 60 and no
                // bottom margin, the lower limit is 580; with the default top margin of 60, the
                // upper limit is -940.
                if (translationY < -mLocationY + mTopMargin) {
                    translationY = -mLocationY + mTopMargin;
                } else if (translationY > mScreenHeight - mViewHeight - mLocationY + mStatusBarHeight - mBottomMargin) {
                    translationY = mScreenHeight - mViewHeight - mLocationY + mStatusBarHeight - mBottomMargin;
                }
                //移动
                setTranslationY(translationY);

                //记录移动临时位置
                actionX = ev.getRawX();
                actionY = ev.getRawY();
                Log.w("移动的距离", mLocationX + "   " + mLocationY + "   " + mViewWidth + "     " + mViewHeight + "      " + translationX + "       " + translationY
                );

                break;
        }
        // Always passed on, so children such as the click background still receive taps; once a
        // drag passes the touch slop it is intercepted and the child gets a cancel.
        return super.dispatchTouchEvent(ev);
    }
}
