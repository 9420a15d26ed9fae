// Stand-in for BubbleSeekBar (com.xw.repo), not served: a seek bar drawn in code (track, progress, thumb) from min
// to max (the layout's bsb_min / bsb_max, else 0-100); while dragged a bubble over the thumb shows the value. The
// listener hears every change (fromUser true while dragging), the value on release and the final value.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only bsb_min, bsb_max and bsb_progress are read. The library's other bsb_ attributes,
        // such as colors, sizes and section settings, are ignored here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("bsb_min".equals(name)) {
                min = attrs.getAttributeFloatValue(i, min);
            } else if ("bsb_max".equals(name)) {
                max = attrs.getAttributeFloatValue(i, max);
            } else if ("bsb_progress".equals(name)) {
                progress = attrs.getAttributeFloatValue(i, progress);
            }
        }
        if (max <= min) {
            max = min + 100f;
        }
        progress = clamp(progress);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, Math.round(this.progress), this.progress, false);
            listener.getProgressOnFinally(this, Math.round(this.progress), this.progress, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(48);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + dp(10);
    }

    private float right() {
        return getWidth() - getPaddingRight() - dp(10);
    }

    private float thumbX() {
        return left() + (right() - left()) * (progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - dp(14);
        float x = thumbX();
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(Color.parseColor("#01D0C5"));
        canvas.drawLine(left(), y, x, y, paint);
        canvas.drawCircle(x, y, dp(dragging ? 10 : 7), paint);
        // The bubble is drawn inside this view's own 48dp-high bounds, unlike the library, which
        // shows it in a separate window above the view.
        if (dragging) {
            float bubbleY = y - dp(24);
            canvas.drawCircle(x, bubbleY, dp(12), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(dp(11));
            canvas.drawText(String.valueOf(Math.round(progress)), x, bubbleY + dp(4), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                track(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void track(float x) {
        float fraction = (x - left()) / Math.max(1f, right() - left());
        float value = clamp(min + fraction * (max - min));
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onProgressChanged(this, Math.round(progress), progress, true);
            }
        }
        invalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
