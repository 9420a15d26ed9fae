/*
 * Draws the whole marker in onDraw: each frame takes the time since the first draw, draws three
 * fading rings at evenly staggered phases and then the solid dot on top, and posts the next frame
 * only while the view and its window are visible. onVisibilityChanged restarts that frame loop.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Live now" marker: rings spread from a solid centre dot and fade out, one after another, for as
 * long as the view is shown.
 */
public class RippleSpreadView extends View {

    private static final int RING_COUNT = 3;
    private static final long PERIOD = 1500;
    private static final int COLOR = Color.parseColor("#FF2D55");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means not started; the first draw stores its drawing time here.
     */
    private long mStartTime = -1;

    public RippleSpreadView(Context context) {
        super(context);
    }

    public RippleSpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleSpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float dotRadius = maxRadius / 3f;
        long now = getDrawingTime();
        if (mStartTime < 0) {
            mStartTime = now;
        }
        long elapsed = now - mStartTime;
        mPaint.setColor(COLOR);
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings are offset by PERIOD / RING_COUNT = 500 ms; at 200 ms elapsed the fractions
            // are 0.13, 0.47 and 0.8, so each ring grows from the dot's edge to maxRadius while
            // its alpha falls from 160 to 0.
            float fraction = ((elapsed + i * PERIOD / RING_COUNT) % PERIOD) / (float) PERIOD;
            mPaint.setAlpha((int) (160 * (1f - fraction)));
            canvas.drawCircle(cx, cy, dotRadius + (maxRadius - dotRadius) * fraction, mPaint);
        }
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, dotRadius, mPaint);
        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Needed because the loop stops posting frames while the view is hidden.
            invalidate();
        }
    }
}
