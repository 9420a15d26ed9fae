// Stand-in for FlycoAnimation (com.flyco.animation), not served: grows the view from small while it rises from
// below.
package com.flyco.animation.ZoomEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInBottomEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float rise = view.getResources().getDisplayMetrics().heightPixels / 2f;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(view, "translationY", rise, -60, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1));
    }
}
