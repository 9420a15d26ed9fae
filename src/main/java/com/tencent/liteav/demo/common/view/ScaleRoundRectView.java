package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scale of one bar per second of the background music with a rounded window over the part
 * that will be used. The window is selectedCount seconds wide and starts at progress; dragging
 * moves it along the track.
 */
public class ScaleRoundRectView extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWindowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 1;            // seconds on the whole track
    private int mSelectedCount;      // seconds in the window
    private float mStart;            // start of the window in seconds
    private float mDownX;
    private float mDownStart;
    private OnDragListener mOnDragListener;

    public ScaleRoundRectView(Context context) {
        this(context, null);
    }

    public ScaleRoundRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWindowPaint.setStyle(Paint.Style.STROKE);
        mWindowPaint.setColor(Color.WHITE);
        mWindowPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        mMax = Math.max(max, 1);
        mStart = clamp(mStart);
        invalidate();
    }

    public void setProgress(int progress) {
        mStart = clamp(progress);
        invalidate();
    }

    public void setSelectedCount(int count) {
        mSelectedCount = Math.max(count, 0);
        mStart = clamp(mStart);
        invalidate();
    }

    public void setOnDragListener(OnDragListener listener) {
        mOnDragListener = listener;
    }

    // The window never runs past the end of the track: with a 60 s track and a 15 s window the
    // start stays within 0..45.
    private float clamp(float start) {
        return Math.max(0, Math.min(start, Math.max(0, mMax - mSelectedCount)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float perSecond = (float) width / mMax;
        float barWidth = Math.max(1, perSecond * 0.6f);
        for (int i = 0; i < mMax; i++) {
            boolean selected = i >= Math.floor(mStart) && i < mStart + mSelectedCount;
            mBarPaint.setColor(selected ? Color.parseColor("#01d0c5") : Color.parseColor("#80ffffff"));
            // Bars of alternating height read as a scale.
            float barHeight = height * (i % 5 == 0 ? 0.8f : 0.5f);
            float x = left + i * perSecond + (perSecond - barWidth) / 2;
            mRect.set(x, top + (height - barHeight) / 2, x + barWidth, top + (height + barHeight) / 2);
            canvas.drawRoundRect(mRect, barWidth / 2, barWidth / 2, mBarPaint);
        }
        float stroke = mWindowPaint.getStrokeWidth() / 2;
        mRect.set(left + mStart * perSecond + stroke, top + stroke,
                left + Math.min(mMax, mStart + mSelectedCount) * perSecond - stroke, top + height - stroke);
        canvas.drawRoundRect(mRect, height / 4f, height / 4f, mWindowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownStart = mStart;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The finger's distance is turned into seconds of the track.
                mStart = clamp(mDownStart + (event.getX() - mDownX) * mMax / width);
                invalidate();
                if (mOnDragListener != null) {
                    mOnDragListener.onPositionChange((int) mStart);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mOnDragListener != null) {
                    mOnDragListener.onChangeUp(mStart);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDragListener {
        /**
         * The window start, in whole seconds, while it is dragged.
         */
        void onPositionChange(int start);

        /**
         * The window start in seconds when the finger is lifted.
         */
        void onChangeUp(float start);
    }
}
