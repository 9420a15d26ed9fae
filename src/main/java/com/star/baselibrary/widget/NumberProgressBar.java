/*
 * Draws a two-colour bar with the percentage shown between its two parts. setProgress clamps the
 * value and redraws. onMeasure fits the height to the taller of the bar and the text. onDraw
 * places the reached bar, the text and the unreached bar, left to right, on the vertical centre
 * line.
 */
package com.star.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar (0 to 100) with the percentage written at the end of the filled part.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private static final int REACHED_COLOR = Color.rgb(66, 145, 241);
    private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);

    private int mProgress;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar thickness and the gap on each side of the text are given in dp and converted to
        // pixels once.
        mBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTextOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mTextPaint.setColor(REACHED_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, and resolveSize lets the parent cap the height.
        int height = (int) (Math.max(mBarHeight, mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        // This is the room for the reached bar at 100%. With 300 px inside the padding, 30 px of
        // text and 6 px gaps, it is 300 - 30 - 12 = 258 px.
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * mTextOffset;
        // At 50% of that 258 px, the reached bar ends 129 px after the left padding.
        float reachedEnd = left + available * mProgress / MAX;
        float centerY = getHeight() / 2f;
        mBarPaint.setColor(REACHED_COLOR);
        canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mBarPaint);
        float textStart = reachedEnd + mTextOffset;
        // Shifting the baseline by half of ascent plus descent centres the text on the bar.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        mBarPaint.setColor(UNREACHED_COLOR);
        // At 100% this lands on the right padding, leaving no unreached bar.
        float unreachedStart = textStart + textWidth + mTextOffset;
        canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, getWidth() - getPaddingRight(), centerY + mBarHeight / 2, mBarPaint);
    }
}
