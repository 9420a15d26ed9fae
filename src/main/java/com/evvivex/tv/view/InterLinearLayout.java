/*
 * A LinearLayout that takes every touch event for itself and lets none reach its children.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class InterLinearLayout extends LinearLayout implements View.OnTouchListener {
    public InterLinearLayout(Context context) {
        super(context);
    }

    public InterLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns true without calling super, so children get no touch events and each event is
        // reported as handled.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When registered as another view's OnTouchListener, it consumes every touch on that view.
        return true;
    }
}
