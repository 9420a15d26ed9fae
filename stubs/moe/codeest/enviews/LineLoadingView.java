// Stand-in for ENViews (moe.codeest.enviews), not served: a loading view: three bars that rise and fall in turn
// while started; reset stops them. getCurrentState() is STATE_IDLE (0) when stopped.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LineLoadingView extends View {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentState = STATE_IDLE;
    private float mPhase;
    private ValueAnimator mAnimator;

    public LineLoadingView(Context context) {
        this(context, null);
    }

    public LineLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mCurrentState = STATE_LOADING;
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(900);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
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
        mCurrentState = STATE_IDLE;
        invalidate();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrentState != STATE_LOADING) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        for (int i = 0; i < 3; i++) {
            float phase = (mPhase + i / 3f) % 1f;
            float level = 0.3f + 0.7f * (float) Math.abs(Math.sin(Math.PI * phase));
            float x = width * (i + 1) / 4f;
            float half = height * level / 2f;
            canvas.drawLine(x, height / 2f - half, x, height / 2f + half, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
