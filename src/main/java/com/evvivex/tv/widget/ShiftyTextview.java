package com.evvivex.tv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text view for amounts that counts up from 0 to the number it is given. The number keeps its
 * decimal places while counting and ends on exactly the given text; a text that is not a number
 * is shown as it is. setText shows the text at once.
 */
public class ShiftyTextview extends AppCompatTextView {

    private static final long DURATION = 1000;

    private ValueAnimator mAnimator;

    public ShiftyTextview(Context context) {
        super(context);
    }

    public ShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiftyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        cancelCount();
        BigDecimal target;
        try {
            target = new BigDecimal(number.trim());
        } catch (RuntimeException e) {
            // null, empty or not numeric
            setText(number);
            return;
        }
        final String finalText = number.trim();
        final BigDecimal end = target;
        final int scale = Math.max(0, end.scale());
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            if (fraction >= 1f) {
                setTextInternal(finalText);
            } else {
                BigDecimal value = end.multiply(BigDecimal.valueOf(fraction)).setScale(scale, RoundingMode.DOWN);
                setTextInternal(value.toPlainString());
            }
        });
        mAnimator.start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        cancelCount();
        super.setText(text, type);
    }

    private void setTextInternal(String text) {
        super.setText(text, BufferType.NORMAL);
    }

    private void cancelCount() {
        // setText is called by the superclass constructor, before the field is set.
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Jumps to the final number rather than leaving a partial count behind.
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
