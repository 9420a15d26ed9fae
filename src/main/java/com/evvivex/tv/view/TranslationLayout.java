/*
 * Lets a vertical linear layout be dragged by touch while its children still receive taps.
 * dispatchTouchEvent sees every event first and turns raw finger movement into translationX and
 * translationY, clamped by the margins and the screen size. It sets mDragging once the finger
 * passes the touch slop, and onInterceptTouchEvent then takes the gesture from the children.
 * Margins come from XML attributes or the setters; the screen and status bar heights are read
 * once, in the constructor.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.evvivex.tv.R;
import com.sobot.chat.widget.kpswitch.util.StatusBarHeightUtil;

public class TranslationLayout extends LinearLayout {
    public TranslationLayout(Context context) {
        this(context, null);
    }

    public TranslationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Only the one- and two-argument constructors set vertical orientation; calling the
        // three-argument constructor alone keeps the default orientation.
        setOrientation(VERTICAL);
    }

    private int mViewHeiht;
    private int mScreenHeight;
    private int mStatusBarHeight;
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;
    public void setmLeftMargin(int mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
    }

    public void setmRightMargin(int mRightMargin) {
        this.mRightMargin = mRightMargin;
    }

    public void setmTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public void setmBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
    }

    public TranslationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mStatusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TranslationLayout);
        mLeftMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_left_margin, 0);
        mRightMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_right_margin, 0);
        mTopMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_top_margin, 0);
        mBottomMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_bottom_margin, 0);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Consuming ACTION_DOWN keeps the later move events coming to this view when no child has
        // handled the down event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stops a scrolling parent from taking the gesture while the layout is being dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    private float translationX, translationY;
    private float actionX, actionY;
    private float mDownX, mDownY;
    private boolean mDragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // any coordinates measured in its own frame.
                actionX = ev.getRawX();
                actionY = ev.getRawY();
                mDownX = actionX;
                mDownY = actionY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the last event; the translation persists across
                // gestures, so a new drag continues from where the last one left the view.
                translationX = translationX + ev.getRawX() - actionX;
                translationY = translationY + ev.getRawY() - actionY;
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Measured from the down point rather than the last event, so slow movement still
                // adds up toward the slop.
                if (Math.abs(ev.getRawX() - mDownX) > touchSlop || Math.abs(ev.getRawY() - mDownY) > touchSlop) {
                    mDragging = true;
                }
                if (translationX < -mLeftMargin){
                    translationX =-mLeftMargin;
                }else if (translationX > mRightMargin){
                    translationX = mRightMargin;
                }
                setTranslationX(translationX);
                mViewHeiht = getHeight();
                if (translationY < -mTopMargin){
                    translationY = -mTopMargin;
                }else if (translationY > mScreenHeight - mViewHeiht - mStatusBarHeight - mBottomMargin - mTopMargin){
                    translationY = mScreenHeight - mViewHeiht - mStatusBarHeight - mBottomMargin - mTopMargin;
                }
                setTranslationY(translationY);

                Log.w("移动的距离", "mScreenHeight:" + mScreenHeight +"\n" + "mViewHeiht:"+ mViewHeiht+ "\n" + "mStatusBarHeight:"+mStatusBarHeight +"\n" +"translationX:"+translationX +"\n" +"translationY:"+translationY +"\n" + "mLeftMargin:"+mLeftMargin + "\n"+"mRightMargin:"+mRightMargin + "\n"+"mTopMargin:"+mTopMargin + "\n"+"mBottomMargin:"+mBottomMargin+ "\n" + "actionX:"+actionX + "\n"+"actionY:"+actionY );

                actionX = ev.getRawX();
                actionY = ev.getRawY();
                break;

        }
        // Passed on so that child views still receive taps; once a drag passes the touch slop it is
        // intercepted and the child gets a cancel.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the vertical offset directly without updating the translationY field, and the next drag
     * resumes from that field.
     */
    public void move(float y) {
        setTranslationY(y);

    }
}
