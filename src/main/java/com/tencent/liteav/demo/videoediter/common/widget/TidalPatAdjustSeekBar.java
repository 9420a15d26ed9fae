/*
 * Draws everything itself: a rounded track, a filled part up to the thumb and a white thumb. The
 * track is inset by the thumb's radius so the thumb stays inside the padding at both ends.
 * Progress is stored as a float but read as a whole number, touch positions become whole values,
 * and only changes reach the listener. All sizes are in dp multiplied by the screen density.
 */
package com.tencent.liteav.demo.videoediter.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Horizontal volume slider from 0 to 100. Dragging it reports onEventDown, onProgress for every
 * new whole value and onEventUp with the final value; setProgress only moves the thumb. With
 * setCanScroll(false) it is drawn faded and does not react to touches.
 */
public class TidalPatAdjustSeekBar extends View {

    private static final int MAX = 100;
    private static final int TRACK_COLOR = Color.parseColor("#66FFFFFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF2D55");

    public interface OnAdjustSeekBarScrollListener {
        void onEventDown();

        void onEventUp(int progress);

        void onProgress(int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private float mProgress;
    private boolean mCanScroll = true;
    private OnAdjustSeekBarScrollListener mListener;

    public TidalPatAdjustSeekBar(Context context) {
        this(context, null);
    }

    public TidalPatAdjustSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TidalPatAdjustSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setOnAdjustSeekBarScrollListener(OnAdjustSeekBarScrollListener listener) {
        mListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..100 and kept fractional: 150 becomes 100, and 42.4 stays 42.4 until
        // getProgress rounds it to 42.
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    private float thumbRadius() {
        return 8 * mDensity;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb's diameter plus 8dp plus padding; at density 2 that is 32 + 16 = 48
        // px before padding. Width takes what the parent offers.
        int desiredHeight = (int) (2 * thumbRadius() + 8 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A disabled bar is drawn at 100 of 255 opacity, and the track's own translucency is
        // scaled by the same factor rather than replaced.
        int alpha = mCanScroll ? 255 : 100;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = 1.5f * mDensity;
        // For example, a track from 16 to 216 px at progress 25 puts the thumb at 16 + 200 × 0.25
        // = 66.
        float thumbX = trackLeft() + (trackRight() - trackLeft()) * mProgress / MAX;
        mPaint.setColor(TRACK_COLOR);
        mPaint.setAlpha(alpha * Color.alpha(TRACK_COLOR) / 255);
        mRect.set(trackLeft(), centerY - half, trackRight(), centerY + half);
        canvas.drawRoundRect(mRect, half, half, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        mPaint.setAlpha(alpha);
        mRect.set(trackLeft(), centerY - half, thumbX, centerY + half);
        canvas.drawRoundRect(mRect, half, half, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(thumbX, centerY, thumbRadius(), mPaint);
    }

    private int xToProgress(float x) {
        float width = trackRight() - trackLeft();
        // A zero-width track before layout maps to 0 instead of dividing by zero, and touches
        // beyond either end clamp to 0 or 100. With the track above, x = 120 gives 104 / 200 =
        // 0.52, so 52.
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * MAX);
    }

    private void moveTo(float x) {
        int progress = xToProgress(x);
        // Moves within the same whole value are ignored, so the listener hears each new value
        // once. Assigning the int also drops any fraction left by setProgress.
        if (progress != getProgress()) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onProgress(progress);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanScroll) {
            // A disabled bar does not consume the touch.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    // onEventDown comes before the first onProgress, so the listener sees the
                    // press before any value.
                    mListener.onEventDown();
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    // Cancel is treated as a release, so each handled down is followed by one
                    // onEventUp.
                    mListener.onEventUp(getProgress());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
