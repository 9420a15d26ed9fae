package com.evvivex.tv.widget.slidemenu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager inside the content of a SlideMenuLayout. It does not swipe while it is disabled or
 * while the slide menu is open (setSlidinMenuState), and on its last page a swipe further left is
 * left to the parent, so the right menu can be dragged open from there.
 */
public class HorizontalViewPager extends ViewPager {

    private boolean mSlidingMenuOpen;
    private float mDownX;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidinMenuState(boolean slidingMenuOpen) {
        mSlidingMenuOpen = slidingMenuOpen;
    }

    private boolean canSwipe() {
        return isEnabled() && !mSlidingMenuOpen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // After the pager (or a child) has claimed the gesture, hand a leftward drag on the last
        // page back to the parent, which takes it on the next move.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isLeftDragOnLastPage(ev) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    private boolean isLeftDragOnLastPage(MotionEvent ev) {
        PagerAdapter adapter = getAdapter();
        return (adapter == null || getCurrentItem() >= adapter.getCount() - 1) && ev.getX() < mDownX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return false;
        }
        // On the last page, a leftward drag belongs to the slide menu.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isLeftDragOnLastPage(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onTouchEvent(ev);
    }
}
