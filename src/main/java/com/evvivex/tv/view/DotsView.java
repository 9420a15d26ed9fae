/*
 * Draws seven pairs of coloured dots around the view centre for the progress value set through
 * setCurrentProgress, which redraws the view. Each onDraw derives ring radius, dot sizes and alpha
 * from that one value. Moving it from 0 to 1 makes the dots fly out, shrink and fade; at 0 or
 * below, or at 1 or above, nothing is drawn.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots of the like animation: two rings of dots fly out from the centre as currentProgress goes
 * from 0 to 1, shrinking and fading near the end.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    /**
     * 360 / 7 is 51 in integer maths, so the outer dots sit at 0, 51, ..., 306 degrees, and the
     * gap from the last dot back to the first is 54.
     */
    private static final int OUTER_DOTS_POSITION_ANGLE = 360 / DOTS_COUNT;
    private static final int[] COLORS = {
            Color.parseColor("#FFC107"), Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"), Color.parseColor("#F44336")};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCurrentProgress;

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipping the ends keeps the dots hidden before the animation starts and after it ends.
        if (mCurrentProgress <= 0f || mCurrentProgress >= 1f) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The outer ring stops at 90% of half the smaller side, so a 200 px view gives 90 px.
        float maxOuterRadius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        // Dot radius grows with the view: a 200 px side gives 200/40+1 = 6.
        float maxDotSize = Math.min(getWidth(), getHeight()) / 40f + 1f;
        // The outer dots travel to the edge in the first 70% and shrink in the last 30%.
        float outerRadius = maxOuterRadius * Math.min(1f, mCurrentProgress / 0.7f);
        float outerDotSize = mCurrentProgress < 0.7f ? maxDotSize : maxDotSize * (1f - (mCurrentProgress - 0.7f) / 0.3f);
        float innerRadius = outerRadius * 0.6f;
        // Inner dots start at 80% of full size and shrink over the second half: progress 0.75
        // gives 0.8*(1-0.5) = 0.4 of the full size.
        float innerDotSize = mCurrentProgress < 0.5f ? maxDotSize * 0.8f : maxDotSize * 0.8f * (1f - (mCurrentProgress - 0.5f) / 0.5f);
        // Alpha stays opaque until 0.6, then falls linearly to 0 at 1: progress 0.8 gives 255*0.5,
        // cut to 127.
        int alpha = mCurrentProgress < 0.6f ? 255 : (int) (255 * (1f - (mCurrentProgress - 0.6f) / 0.4f));
        for (int i = 0; i < DOTS_COUNT; i++) {
            double outerAngle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE);
            mPaint.setColor(COLORS[i % COLORS.length]);
            // setColor replaces alpha with the colour's own, so alpha must be set again after each
            // colour change.
            mPaint.setAlpha(alpha);
            canvas.drawCircle((float) (centerX + outerRadius * Math.cos(outerAngle)),
                    (float) (centerY + outerRadius * Math.sin(outerAngle)), outerDotSize, mPaint);
            // Inner dots sit 10 degrees behind the outer ones and take the next colour, so the two
            // rings do not line up.
            double innerAngle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE - 10);
            mPaint.setColor(COLORS[(i + 1) % COLORS.length]);
            mPaint.setAlpha(alpha);
            canvas.drawCircle((float) (centerX + innerRadius * Math.cos(innerAngle)),
                    (float) (centerY + innerRadius * Math.sin(innerAngle)), innerDotSize, mPaint);
        }
    }

    public void setCurrentProgress(float currentProgress) {
        mCurrentProgress = currentProgress;
        postInvalidate();
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }
}
