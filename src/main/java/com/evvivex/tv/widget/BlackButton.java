/*
 * A Button subclass that adds no behavior of its own.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Its three constructors pass straight to Button, so it can be built in code or inflated from XML
 * with attributes and a default style.
 */
public class BlackButton extends Button {
    public BlackButton(Context context) {
        super(context);
    }

    public BlackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
