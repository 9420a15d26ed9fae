/*
 * Draws the burst circle on an offscreen bitmap that onSizeChanged sizes to the view. The two
 * progress setter and getter pairs have the shape of properties an animator can drive; each setter
 * stores its value and posts a redraw. onDraw paints the outer disc in the current colour, punches
 * the inner disc out with a CLEAR paint, then copies the bitmap to the screen. Cutting on the
 * offscreen bitmap confines the clearing to this view's own pixels.
 */
package com.evvivex.tv.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Burst circle of the like animation. The outer circle grows from nothing to the view's size
 * (outerCircleRadiusProgress 0 to 1) while its colour turns from the start to the end colour;
 * the inner circle (innerCircleRadiusProgress) then cuts it out from the centre, leaving a ring
 * that thins away.
 */
public class CircleView extends View {

    private static final int START_COLOR = Color.parseColor("#FF5722");
    private static final int END_COLOR = Color.parseColor("#FFC107");

    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLEAR makes every pixel it covers fully transparent, whatever colour the paint has.
     */
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mTempBitmap;
    private Canvas mTempCanvas;
    private float mOuterCircleRadiusProgress;
    private float mInnerCircleRadiusProgress;
    private int mMaxCircleSize;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCirclePaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller side is the largest radius that still fits: a 200x120 view gives 60.
        mMaxCircleSize = Math.min(w, h) / 2;
        // A zero-size view cannot back a bitmap, so the temp canvas stays null and onDraw returns
        // without drawing.
        if (w > 0 && h > 0) {
            mTempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mTempCanvas = new Canvas(mTempBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTempCanvas == null) {
            return;
        }
        // Clearing the whole bitmap first removes the previous frame; under CLEAR the colour
        // argument has no effect.
        mTempCanvas.drawColor(0xffffff, PorterDuff.Mode.CLEAR);
        mTempCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mOuterCircleRadiusProgress * mMaxCircleSize, mCirclePaint);
        // When inner progress reaches outer progress, the hole covers the whole disc and nothing
        // shows.
        mTempCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mInnerCircleRadiusProgress * mMaxCircleSize, mMaskPaint);
        canvas.drawBitmap(mTempBitmap, 0, 0, null);
    }

    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        mInnerCircleRadiusProgress = innerCircleRadiusProgress;
        // postInvalidate lets the setter be called from a non-UI thread.
        postInvalidate();
    }

    public float getInnerCircleRadiusProgress() {
        return mInnerCircleRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
        mOuterCircleRadiusProgress = outerCircleRadiusProgress;
        // The colour stays at the start colour for the first half, then blends over the second
        // half. Progress 0.75 gives (0.75-0.5)*2 = 0.5, halfway between the two colours; results
        // outside 0..1 are clamped.
        float colorProgress = Math.max(0f, Math.min(1f, (outerCircleRadiusProgress - 0.5f) * 2f));
        mCirclePaint.setColor((Integer) mArgbEvaluator.evaluate(colorProgress, START_COLOR, END_COLOR));
        postInvalidate();
    }

    public float getOuterCircleRadiusProgress() {
        return mOuterCircleRadiusProgress;
    }
}
