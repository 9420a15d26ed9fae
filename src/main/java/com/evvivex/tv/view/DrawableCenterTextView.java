/*
 * A TextView that, when it has a left compound drawable, shifts its drawing so the drawable and
 * text are centered together. Without a left drawable it draws as a plain TextView.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable leftDrawable = this.getCompoundDrawables()[0];
        if (null != leftDrawable){
            float textWidth = getPaint().measureText(this.getText().toString());
            int drawablePadding = this.getCompoundDrawablePadding();
            int drawableWidth = leftDrawable.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;

            // Shifts right by half the free width. Example: width 200, text 80, drawable 24,
            // padding 8 gives a body of 112, so it shifts (200 - 112) / 2 = 44.
            canvas.translate((this.getWidth() - bodyWidth)/2,0);

        }
        super.onDraw(canvas);
    }
}
