// Stand-in for FlycoAnimation (com.flyco.animation), not served: slides the view down out of sight, fading it.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * dp),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
