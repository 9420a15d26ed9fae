package com.evvivex.tv.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager that can turn its pages by itself. With autoLoop on it moves to the next page every
 * few seconds and from the last page back to the first; a touch holds the timer until the finger
 * is lifted. The adapter's own positions are kept, so listeners see real page numbers.
 */
public class LoopViewPager extends ViewPager {

    private static final long LOOP_INTERVAL = 3000;

    private boolean mAutoLoop;
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (mAutoLoop && adapter != null && adapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % adapter.getCount();
                setCurrentItem(next, next != 0);
            }
            scheduleNext();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void autoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        scheduleNext();
    }

    private void scheduleNext() {
        removeCallbacks(mLoopRunnable);
        if (mAutoLoop && isAttachedToWindow()) {
            postDelayed(mLoopRunnable, LOOP_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleNext();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }
}
