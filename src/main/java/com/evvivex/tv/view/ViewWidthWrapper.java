package com.evvivex.tv.view;

import android.view.View;

/**
 * Gives a view a "width" property for ObjectAnimator, so its layout width can be animated, e.g.
 * ObjectAnimator.ofInt(new ViewWidthWrapper(view), "width", 0, 300).
 */
public class ViewWidthWrapper {

    private final View mTarget;

    public ViewWidthWrapper(View target) {
        mTarget = target;
    }

    /**
     * The width on screen, or the layout width before the view is laid out. An animation given
     * only an end value starts from here.
     */
    public int getWidth() {
        if (mTarget.getWidth() > 0) {
            return mTarget.getWidth();
        }
        return Math.max(0, mTarget.getLayoutParams().width);
    }

    public void setWidth(int width) {
        mTarget.getLayoutParams().width = width;
        mTarget.requestLayout();
    }
}
