/*
 * Supplies an easing curve for float animations that passes the end value and then settles back on
 * it.
 */
package com.evvivex.tv.anim;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float overshoot = 1.70158f;

    float mDuration;

    public KickBackAnimator(){
        mDuration = 0f;
    }

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return calculate(mDuration * fraction, startValue,
                endValue - startValue, mDuration);
    }

    /**
     * With u = t/d − 1, the result is c·(u²·((s+1)·u + s) + 1) + b. At u = −1 it gives b and at u
     * = 0 it gives b + c. At fraction 0.9, u = −0.1 gives about 1.014 of c, which is the
     * overshoot. A duration of 0 makes t/d NaN.
     */
    public Float calculate(float t, float b, float c, float d) {
        float s = overshoot;
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }

}
