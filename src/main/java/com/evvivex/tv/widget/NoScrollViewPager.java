package com.evvivex.tv.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager whose swiping can be switched off with setScanScroll(false); pages then change only
 * through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mScanScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Without swiping, a tab switch jumps straight to the page.
        super.setCurrentItem(item, mScanScroll);
    }
}
