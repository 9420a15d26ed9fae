/*
 * setProgress clamps the value and requests a redraw. onDraw clips the canvas to the largest
 * centred circle, paints a translucent back disc, then fills a water shape whose top edge is a
 * scrolling wave. While the level is strictly between empty and full and the view is shown, each
 * frame schedules the next one, so the wave keeps moving. A meter at 0 or 100 draws once and
 * stops.
 */
package com.evvivex.tv.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round water-level meter: the circle fills from the bottom to the given progress (0 to 100), with
 * a moving wave on the water surface.
 */
public class WaveView extends View {

    private static final int MAX = 100;
    private static final int WATER_COLOR = Color.parseColor("#99FF2D55");
    private static final int BACK_COLOR = Color.parseColor("#33FFFFFF");
    private static final long WAVE_PERIOD = 2000;

    private final Paint mWaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();
    private int mProgress;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mWaterPaint.setColor(WATER_COLOR);
        mBackPaint.setColor(BACK_COLOR);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: -5 becomes 0 and 150 becomes 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // There is nothing to draw before layout, and this keeps the radius and wave length from
        // being zero.
        if (width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        canvas.drawCircle(width / 2f, height / 2f, radius, mBackPaint);

        if (mProgress > 0) {
            // This is the water's top in pixels from the top of the view: with height 200 and
            // progress 25 the level is 200 * (1 - 0.25) = 150.
            float level = height * (1f - mProgress / (float) MAX);
            // A full meter gets a flat surface, and that also ends the redraw loop below.
            // Otherwise the amplitude is a twentieth of the height, 10 px for a height of 200.
            float amplitude = mProgress >= MAX ? 0 : height / 20f;
            // The shift grows from 0 to one view width over each 2000 ms of drawing time. Because
            // the wave repeats every width, the jump back to 0 is not visible.
            float phase = (getDrawingTime() % WAVE_PERIOD) / (float) WAVE_PERIOD * width;
            mWavePath.reset();
            mWavePath.moveTo(-width + phase, level);
            // Two wave lengths, so the moving wave always covers the view.
            for (int i = 0; i < 2; i++) {
                float start = -width + phase + i * width;
                mWavePath.quadTo(start + width / 4f, level - amplitude, start + width / 2f, level);
                mWavePath.quadTo(start + width * 3 / 4f, level + amplitude, start + width, level);
            }
            // The path drops to the bottom of the view and returns, so everything under the wave
            // is filled; the circle clip trims the corners.
            mWavePath.lineTo(width + phase, height);
            mWavePath.lineTo(-width + phase, height);
            mWavePath.close();
            canvas.drawPath(mWavePath, mWaterPaint);
            // Redrawing stops while the view is hidden, so an off-screen meter does not keep
            // drawing frames.
            if (amplitude > 0 && isShown()) {
                postInvalidateOnAnimation();
            }
        }
        canvas.restore();
    }
}
