// Stand-in for FlycoAnimation (com.flyco.animation), not served: an enter / exit animation played on a view.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /** Fills animatorSet with the animators of this effect on view. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Puts the view back as it was before any animation. */
    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }

    public void playOn(View view, Animator.AnimatorListener listener) {
        reset(view);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
