package com.evvivex.tv.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Nested scroll view that scrolls itself first: while a nested child (a list inside the pager
 * below the header) scrolls up, this view takes the scroll until it has moved by
 * myScrollHeight pixels, which hides the header; only then does the child scroll its own content.
 */
public class MyNestedScrollView extends NestedScrollView {

    private int mMyScrollHeight;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyScrollHeight(int myScrollHeight) {
        mMyScrollHeight = myScrollHeight;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && getScrollY() < mMyScrollHeight) {
            int scroll = Math.min(dy, mMyScrollHeight - getScrollY());
            scrollBy(0, scroll);
            consumed[1] = scroll;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
