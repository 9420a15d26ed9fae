/*
 * Draws a progress ring over a stock button: onDraw lets the button paint itself, then, for
 * progress above 0, strokes a full background circle and a coloured arc on top. setProgress clamps
 * the value and redraws, so the ring follows each call.
 */
package com.evvivex.tv.widget.circularPro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that turns into a progress ring. At progress 0 it is a plain button; from 1 to 99 a ring
 * around its centre fills clockwise from the top in proportion to the progress; at 100 the ring
 * is full.
 */
public class CircularProgressButton extends AppCompatButton {

    private static final int RING_COLOR = Color.parseColor("#33FFFFFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF2D55");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressButton(Context context) {
        super(context);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, so 150 draws a full ring and -5 draws none.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress <= 0) {
            return;
        }
        // The ring is 4dp wide, and the radius is pulled in by half the stroke so the line stays
        // inside the view. For example, a 100x60 px button at density 2 gets stroke 8 and radius
        // 30 - 4 = 26.
        float stroke = getResources().getDisplayMetrics().density * 4;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(RING_COLOR);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        // The arc starts at -90 degrees, which is the top, and sweeps 3.6 degrees per percent, so
        // 25 sweeps 90 degrees to the right-hand side.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mPaint);
    }
}
