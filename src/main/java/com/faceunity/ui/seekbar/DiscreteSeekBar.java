/*
 * Keeps an int value clamped to mMin..mMax and maps it to and from a track inset by the thumb
 * radius. Touch positions become values through xToValue, and every change goes through setValue,
 * which redraws and calls the listener only when the clamped value differs. onDraw paints from
 * mValue and mDragging alone.
 */
package com.faceunity.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.faceunity.R;

/**
 * Seek bar with whole-number steps between min and max (0 to 100 unless the layout says
 * otherwise), showing the current value in a bubble above the thumb while it is dragged. The
 * listener hears every change of the value, with fromUser false when it came from setProgress,
 * and the start and end of each drag. A disabled bar is drawn faded and ignores touches.
 */
public class DiscreteSeekBar extends View {

    private static final int TRACK_COLOR = Color.parseColor("#66FFFFFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF2D55");
    private static final int THUMB_COLOR = Color.WHITE;

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /**
     * Shared by every draw step, so each step sets its colour and alpha before drawing; setColor
     * also replaces the alpha left by the step before.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private int mMin;
    private int mMax;
    private int mValue;
    /**
     * True from ACTION_DOWN to ACTION_UP or ACTION_CANCEL; while true the thumb is larger, the
     * bubble is shown and ACTION_MOVE changes the value.
     */
    private boolean mDragging;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar, defStyleAttr, 0);
        mMin = a.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0);
        // Max is raised to min when the layout gives less, so the range is never negative, and the
        // start value is clamped only after both ends are known.
        mMax = Math.max(mMin, a.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100));
        mValue = clamp(a.getInt(R.styleable.DiscreteSeekBar_dsb_value, mMin));
        a.recycle();
        setClickable(true);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        // Lowers the new min to mMax if needed, then re-clamps the value: with range 0..100 and
        // value 10, setMin(30) moves the value to 30 and reports it with fromUser false.
        mMin = Math.min(min, mMax);
        setValue(mValue, false);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = Math.max(max, mMin);
        setValue(mValue, false);
    }

    public int getProgress() {
        return mValue;
    }

    public void setProgress(int progress) {
        setValue(progress, false);
    }

    private int clamp(int value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private void setValue(int value, boolean fromUser) {
        // Only a real change calls the listener: at max 100 with value 100, setProgress(150)
        // clamps to 100 and just redraws.
        int clamped = clamp(value);
        if (clamped != mValue) {
            mValue = clamped;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(this, mValue, fromUser);
            }
        } else {
            invalidate();
        }
    }

    /**
     * The track ends one thumb radius inside the padding so a thumb at min or max is drawn whole.
     */
    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbRadius() {
        return 8 * mDensity;
    }

    private float valueToX(int value) {
        // With min equal to max the fraction is 0, avoiding a division by zero and putting the
        // thumb at the left end.
        float fraction = mMax == mMin ? 0 : (value - mMin) / (float) (mMax - mMin);
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    private int xToValue(float x) {
        float width = trackRight() - trackLeft();
        // Before layout the width is zero or less, and any touch then maps to min.
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        // The fraction is clamped so touches past either end give min or max, then rounded to the
        // nearest step: with range 0..100, a touch a quarter along the track gives 0.25 times 100,
        // so 25.
        return mMin + Math.round(fraction * (mMax - mMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (40 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int alpha = isEnabled() ? 255 : 100;
        // The track sits one thumb radius plus 2dp above the bottom padding, leaving the space
        // above it for the bubble.
        float trackY = getHeight() - getPaddingBottom() - thumbRadius() - 2 * mDensity;
        float trackHalf = 1.5f * mDensity;
        float thumbX = valueToX(mValue);

        mPaint.setColor(TRACK_COLOR);
        // The track colour's own alpha is scaled by the enabled or disabled alpha, so it fades in
        // the same proportion as the other parts.
        mPaint.setAlpha(alpha * Color.alpha(TRACK_COLOR) / 255);
        mRect.set(trackLeft(), trackY - trackHalf, trackRight(), trackY + trackHalf);
        canvas.drawRoundRect(mRect, trackHalf, trackHalf, mPaint);

        mPaint.setColor(PROGRESS_COLOR);
        mPaint.setAlpha(alpha);
        mRect.set(trackLeft(), trackY - trackHalf, thumbX, trackY + trackHalf);
        canvas.drawRoundRect(mRect, trackHalf, trackHalf, mPaint);

        mPaint.setColor(THUMB_COLOR);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(thumbX, trackY, mDragging ? thumbRadius() * 1.2f : thumbRadius(), mPaint);

        if (mDragging) {
            // The value bubble above the thumb.
            float bubbleRadius = 11 * mDensity;
            float bubbleY = trackY - thumbRadius() - bubbleRadius - 2 * mDensity;
            mPaint.setColor(PROGRESS_COLOR);
            canvas.drawCircle(thumbX, bubbleY, bubbleRadius, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(11 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the digits vertically
            // on the bubble.
            canvas.drawText(String.valueOf(mValue), thumbX, bubbleY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking over the drag once the finger moves.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Start is reported before the first value, so the listener always hears the start
                // of a drag before its changes.
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setValue(xToValue(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    setValue(xToValue(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag begun by ACTION_DOWN ends here: the redraw removes the bubble, then
                // the stop is reported.
                if (mDragging) {
                    mDragging = false;
                    invalidate();
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
