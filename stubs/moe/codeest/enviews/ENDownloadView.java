// Stand-in for ENViews (moe.codeest.enviews), not served: a loading view: a ring that turns while started and
// stands still (empty) once reset. getCurrentState() is STATE_PRE (0) before start and after reset.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCurrentState = STATE_PRE;
    private float mAngle;
    private ValueAnimator mAnimator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mCurrentState = STATE_DOWNLOADING;
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void reset() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mCurrentState = STATE_PRE;
        mAngle = 0;
        invalidate();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outside the downloading state this stub draws nothing, while the library's view shows
        // its idle circle and arrow.
        if (mCurrentState != STATE_DOWNLOADING) {
            return;
        }
        float inset = mPaint.getStrokeWidth();
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, mAngle - 90, 270, false, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
