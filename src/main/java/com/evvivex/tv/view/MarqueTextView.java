/*
 * A single-line text view that scrolls its text as a marquee that never stops repeating.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 简述：用于展示跑马灯效果的自定义View
 */
public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context) {
        // Delegates to the two-argument constructor, so initView runs for both.
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.setFocusable(true);
        this.setMaxLines(1);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setSingleLine(true);
        this.setFocusableInTouchMode(true);
        // A limit of -1 repeats the marquee forever.
        this.setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus at all times keeps the marquee scrolling even when another view holds
        // the real focus.
        return true;
    }
}
