/*
 * Draws a circular progress indicator in three passes with one shared Paint: the outline circle,
 * the progress arc over it from the top, then the whole-number percentage centred in the view.
 * Every setter redraws. setProgress clamps to 0..MAX and uses postInvalidate, so it can be called
 * from a worker thread, with synchronized guarding the value.
 */
package com.evvivex.tv.widget.circularPro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a circle outline, an arc over it from the top that grows with the progress
 * (0 to 100), and the percentage in the middle. Colours, ring width and text size are set from
 * code.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCircleColor = Color.WHITE;
    private int mCircleProgressColor = Color.parseColor("#01D0C5");
    private int mTextColor = Color.parseColor("#01D0C5");
    private float mTextSize;
    private float mRoundWidth;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are a ring 3dp wide and text 18sp, converted to pixels with the density and the
        // font scale.
        float density = getResources().getDisplayMetrics().density;
        mRoundWidth = 3 * density;
        mTextSize = 18 * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Takes a colour string that Color.parseColor accepts; an unparseable one throws
     * IllegalArgumentException.
     */
    public void setCircleColor(String color) {
        mCircleColor = Color.parseColor(color);
        invalidate();
    }

    public void setCircleProgressColor(String color) {
        mCircleProgressColor = Color.parseColor(color);
        invalidate();
    }

    public void setTextColor(String color) {
        mTextColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * This method and setRoundWidth take raw pixels; unlike the constructor defaults, they are not
     * scaled by density.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        invalidate();
    }

    public void setRoundWidth(int roundWidth) {
        mRoundWidth = roundWidth;
        invalidate();
    }

    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // Half the stroke is subtracted so the ring fits inside the smaller side. For example, 100
        // px wide with a 6 px ring gives radius 47.
        float radius = centre - mRoundWidth / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(mCircleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);

        mOval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        mPaint.setColor(mCircleProgressColor);
        // The sweep is 3.6 degrees per unit, so progress 50 draws the right half from top to
        // bottom.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);

        // The same Paint drew the rings, so it is reset to fill with no stroke before drawing the
        // text.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = mProgress + "%";
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // the view's middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
