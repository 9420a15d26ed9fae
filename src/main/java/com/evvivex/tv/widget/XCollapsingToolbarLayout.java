package com.evvivex.tv.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

/**
 * Collapsing toolbar layout that tells a listener when its content scrim is shown or hidden, i.e.
 * when the header has collapsed far enough for the toolbar to take over and when it opens again.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mOnScrimsListener;
    private boolean mScrimsShown;

    public interface OnScrimsListener {
        void onScrimsStateChange(boolean shown);
    }

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrimsListener(OnScrimsListener onScrimsListener) {
        mOnScrimsListener = onScrimsListener;
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mOnScrimsListener != null) {
                mOnScrimsListener.onScrimsStateChange(shown);
            }
        }
    }
}
