/*
 * Paints its own rounded background in onDraw and then lets the TextView draw the text on top.
 * mState chooses between a full fill and a progress fill. mProgress is set only through
 * setProgressText, which also writes the label, and it is kept across state changes.
 */
package com.evvivex.tv.widget.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Rounded download button. In the NORMAL and INSTALLING states it is a filled button showing its
 * current text; in the DOWNLOADING state the fill grows from the left with the progress and the
 * text reads "text + percent".
 */
public class AnimDownloadProgressButton extends AppCompatTextView {

    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private static final int BUTTON_COLOR = Color.parseColor("#FF2D55");
    private static final int BACKGROUND_COLOR = Color.parseColor("#66FF2D55");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = NORMAL;
    private float mProgress;

    public AnimDownloadProgressButton(Context context) {
        super(context);
        init();
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public int getState() {
        return mState;
    }

    /**
     * Redraws only when the state actually changes. Any int is accepted, and any value other than
     * DOWNLOADING draws the full fill.
     */
    public void setState(int state) {
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /**
     * Shows text followed by the progress in percent (0 to 100), e.g. "下载中42%".
     */
    public void setProgressText(String text, float progress) {
        mProgress = Math.max(0f, Math.min(100f, progress));
        // The percentage is truncated, so 42.9 shows as 42%.
        setText(text + (int) mProgress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes the ends semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        if (mState == DOWNLOADING) {
            mPaint.setColor(BACKGROUND_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.save();
            // Clipping to the progress width cuts the full rounded shape, leaving it rounded on
            // the left and straight at the cut; for example, 126 px of a 300 px button at 42.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            mPaint.setColor(BUTTON_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        } else {
            mPaint.setColor(BUTTON_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // The text is drawn last so it sits above both fills.
        super.onDraw(canvas);
    }
}
