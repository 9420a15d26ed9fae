/*
 * Scrolls its single line of text once per startScroll call and signals the end. startScroll hands
 * a linear Scroller to the TextView and moves the scroll x from minus the view width to the text
 * width, so the text enters at the right and leaves fully at the left. computeScroll runs on each
 * redraw, watches the Scroller and fires the listener.
 */
package com.star.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * A one-line text that, on startScroll, scrolls its text once from the right edge out past the
 * left edge and then tells its OnMarqueeCompleteListener.
 */
public class MarqueeTextView extends AppCompatTextView {

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }

    /**
     * Time in ms the text takes to travel the width of the view.
     */
    private int mRndDuration = 5000;
    private Scroller mScroller;
    private boolean mScrolling;
    private OnMarqueeCompleteListener mOnMarqueeCompleteListener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(null);
    }

    public void setRndDuration(int rndDuration) {
        mRndDuration = rndDuration;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        mOnMarqueeCompleteListener = listener;
    }

    public void startScroll() {
        if (mScroller == null) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }
        setHorizontallyScrolling(true);
        // An unmeasured view has width 0, and a width of at least 1 avoids dividing by zero below.
        int width = Math.max(getWidth(), 1);
        int textWidth = (int) getPaint().measureText(getText().toString());
        int distance = width + textWidth;
        mScrolling = true;
        // The duration grows with the distance. With a 300 px view, 600 px of text and 5000 ms, it
        // is 5000 * 900 / 300 = 15000 ms. The long cast keeps the product from overflowing.
        mScroller.startScroll(-width, 0, distance, 0, (int) ((long) mRndDuration * distance / width));
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // mScrolling makes the listener fire once per scroll, not on every later redraw.
        if (mScrolling && mScroller != null && mScroller.isFinished()) {
            mScrolling = false;
            if (mOnMarqueeCompleteListener != null) {
                mOnMarqueeCompleteListener.onMarqueeComplete();
            }
        }
    }
}
